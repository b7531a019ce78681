/*
 * Binds a list of AppItem entries into RecyclerView rows, each showing a thumbnail, two names, a
 * rating and an install button that opens the app's store page. onCreateViewHolder inflates
 * item_my_app and AppViewHolder looks up its child views once; onBindViewHolder then fills them
 * for the item at the given position. The list is held by reference, so changes made to it show up
 * once the adapter is notified.
 */
package app.applist;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elnovo.irene_wallpaper.R;

import java.util.ArrayList;

import app.model.AppItem;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {

    public Context context;                        // 어댑터가 사용되는 컨텍스트
    /**
     * Holds the caller's own list, not a copy; AppListFragment passes its filtered list here.
     */
    public ArrayList<AppItem> apps;                // 앱 아이템 목록
    public Callback callback;                      // 콜백 객체


    // 생성자: 어댑터의 초기화 작업을 수행
    public AppListAdapter(Context context, ArrayList<AppItem> apps, Callback callback) {
        this.context = context;
        this.apps = apps;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size directly, so an empty list shows no rows.
        return apps.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AppListAdapter.AppViewHolder holder, int position) {

        // 현재 위치의 앱 아이템 가져오기
        final AppItem item = apps.get(position);

        // 앱 썸네일, 이름, 영어 이름, 평점 설정
        Glide.with(context).load(item.getThumbnailUrl()).into(holder.thumbnail);
        holder.nameText.setText(item.getName());
        holder.englishNameText.setText(item.getEnglishName());
        // The rating float goes straight to the RatingBar; AppItem starts it at -1 when no rating
        // was set.
        holder.ratingBar.setRating(item.getRating());

        // 다운로드(설치) 버튼 클릭 이벤트 처리
        holder.installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The item is captured on each bind, so a recycled holder gets a new listener that
                // points at its current item.
                String thisPackageName = item.getPackageName();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + thisPackageName));
                // NEW_TASK lets startActivity work even when context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // 스토어 앱으로 연결해서 실행
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Without an app that can open the store link, the click only shows a toast.
                    Toast.makeText(context, "No store app can open this app's page.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // 뷰홀더 생성
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_app, parent, false);
        return new AppViewHolder(view);
    }

    // 콜백 인터페이스 정의
    public interface Callback {
    }

    // 뷰홀더 클래스 정의
    public static class AppViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        ImageView thumbnail;
        TextView nameText;
        TextView englishNameText;
        TextView installButton;
        RatingBar ratingBar;

        public AppViewHolder(View itemView) {
            super(itemView);
            // The child views are looked up once here, so binding a recycled row does not repeat
            // findViewById.
            this.itemView = itemView;

            // 뷰 요소들 초기화
            thumbnail = itemView.findViewById(R.id.appThumbnail);
            ratingBar = itemView.findViewById(R.id.appScore);
            nameText = itemView.findViewById(R.id.appName);
            englishNameText = itemView.findViewById(R.id.appNameEng);
            installButton = itemView.findViewById(R.id.appInstallButton);
        }
    }
}
