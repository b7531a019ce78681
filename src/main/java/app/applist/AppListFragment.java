/*
 * Shows one category's slice of a parcelled AppItem list in a vertical RecyclerView. onCreate
 * reads the category index and the full list from the arguments and copies matching items into
 * apps; onViewCreated later hands that same list to AppListAdapter. Because onCreate runs before
 * the view callbacks, the list is filled before the adapter is built.
 */
package app.applist;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnovo.irene_wallpaper.R;

import java.util.ArrayList;

import app.model.AppItem;

public class AppListFragment extends Fragment implements AppListAdapter.Callback {

    private RecyclerView recyclerView;
    /**
     * Initialized empty so the adapter always gets a non-null list, even when no arguments were
     * given.
     */
    private ArrayList<AppItem> apps = new ArrayList<>();
    AppListAdapter adapter;

    /**
     * Fixed labels indexed by the category argument, filled in onCreate.
     */
    public String[] categories = new String[5];
    public int selectedCategory = 0;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.appRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // 레이아웃 매니저 설정
        recyclerView.setLayoutManager(layoutManager);
        // 어댑터 생성
        adapter = new AppListAdapter(getActivity(), apps, AppListFragment.this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        categories[0] = "Best";
        categories[1] = "Singer";
        categories[2] = "actor";
        categories[3] = "World Star";
        categories[4] = "etc";

        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when the key is missing, which selects "Best"; the value must be 0
            // to 4 or the array index below throws.
            selectedCategory = bundle.getInt("APP_CATEGORY_KEY");

            ArrayList<AppItem> appList = bundle.getParcelableArrayList("APP_LIST_KEY");
            if(appList != null){
                for(int i = 0; i < appList.size(); i++){
                    // The match is exact and case-sensitive, e.g. index 2 keeps only items whose
                    // category is exactly "actor".
                    if(appList.get(i).getCategory().equals(categories[selectedCategory])){
                        apps.add(appList.get(i));
                    }
                }
            } else {
                // Reached only when the list argument is missing; apps stays empty and the screen
                // shows no rows.
                Log.e("AppListFragment","해당 카테고리의 앱이 없습니다.");
            }
            Log.d("AppListFragment", String.valueOf(categories[selectedCategory]));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_app_inner, container, false);
    }
}
