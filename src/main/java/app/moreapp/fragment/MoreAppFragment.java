/*
 * Shows a list of apps fetched from a server in a five-tab pager, with an AdMob banner above it.
 * onCreate fills the tab titles, onCreateView inflates the layout and starts the banner, and
 * onViewCreated queues a JSON array request on the shared Volley queue while the main activity
 * shows a loading indicator. On success parseApps turns each element into an AppItem in appList
 * and then builds the pager and tabs. On failure onLoadError only logs and hides the indicator.
 */
package app.moreapp.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.model.AppItem;
import app.network.RequestManager;
import app.media.AdSizeUtils;
import app.view.binding.MoreAppBinding;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.elnovo.irene_wallpaper.R;
import com.elnovo.irene_wallpaper.base.BaseFragment;
import com.elnovo.irene_wallpaper.main.MainActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreAppFragment extends BaseFragment {
    AppPagerAdapter pagerAdapter;
    /**
     * 개발자의 다른 앱을 로딩할 서버의 주소.
     */
    final String appListUrl = System.getProperty("more.app.url", "https://publisher.example/worldwallpaper/moreapp.php");
    /**
     * 다른 앱 리스트의 변수.
     */
    public ArrayList<AppItem> appList = new ArrayList<>();
    /**
     * 다른 앱 표시할 탭의 목록.
     */
    public String[] categories = new String[5];

    MoreAppBinding binding;
    AdView adView;
    
    private void loadApps() {
        ((MainActivity)activity).showLoading(true);
        Request<JSONArray> req = new JsonArrayRequest(appListUrl,
                response -> parseApps(response),
				error -> onLoadError(error));
        // The response is neither served from nor stored in Volley's cache, so each load goes to
        // the server.
        req.setShouldCache(false);
        // Needs a RequestManager to have been constructed earlier, because getInstance returns
        // null until then.
        RequestManager.getInstance().addToRequestQueue(req);
    }

    private void setupViewPager() {
        // The pager adapter, which provides the pages to the view pager widget.
        pagerAdapter = new AppPagerAdapter(this, appList);
        binding.viewPager.setAdapter(pagerAdapter);

        // The mediator titles each tab from its page position, and attach() links tab selection
        // with page scrolling.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> {
            configureTab(tab, position);
        }).attach();
    }

    private void parseApps(JSONArray response) {
        Log.d("개발자의 다른 앱: ", response.toString());

        // An element that is not an object or lacks one of the six keys throws JSONException. That
        // element is skipped and the loop goes on, so one bad entry does not drop the rest.
        for(int i=0;i<response.length();i++) {
            try {
                JSONObject object = response.getJSONObject(i);
                AppItem app = new AppItem();
                app.setName(object.getString("name"));
                app.setThumbnailUrl(object.getString("image"));
                app.setRating((float) object.getDouble("rating"));
                app.setCategory(object.getString("category"));
                app.setPackageName(object.getString("package_name"));
                app.setEnglishName(object.getString("eng"));
                appList.add(app);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The pager is built only after parsing, so the pages get the filled list; with an empty
        // response there are still five empty tabs.
        // A view that is gone before the answer arrives gets no pager.
        if (getView() != null) {
            setupViewPager();
        }

        ((MainActivity)activity).showLoading(false);
    }

    private void onLoadError(VolleyError error) {
        // setupViewPager is not called on this path, so the view pager is left without an adapter.
        VolleyLog.e("개발자의 다른 앱: ", "Error: " + error.getMessage());
        ((MainActivity)activity).showLoading(false);
    }

    private void configureTab(TabLayout.Tab tab, int position) {
        // The position comes from the pager, whose five pages match the five titles, so the index
        // stays within 0 to 4.
        tab.setText(categories[position]);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Starting the load here means the binding already exists when the asynchronous response
        // reaches parseApps.
        loadApps();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categories[0] = "Best";
        categories[1] = "Singer";
        categories[2] = "actor";
        categories[3] = "World Star";
        categories[4] = "etc";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MoreAppBinding.inflate(inflater, container, false);
        setupAdBanner();
        return binding.getRoot();
    }

    private void setupAdBanner() {
        // Without an attached activity there is no context for the AdView, so no banner is
        // created.
        if ( getActivity() == null ) { return; }
        adView = new AdView( getActivity() );
        adView.setAdUnitId( getString(R.string.ad_banner_unit_id) ); // 배너 식별아이디. 애드몹에서 생성한 단위광고 ID를 사용한다.
        binding.adContainerView.addView( adView );

        // 애드몹 배너 광고를 로드한다.
        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad size is computed from the activity and must be set before loadAd is called.
        AdSize adSize = AdSizeUtils.getAdSize( getActivity() );
        adView.setAdSize( adSize );

        adView.loadAd( adRequest ); // 애드몹 서버에 광고 로딩이 끝나면 AdListener 의 콜백 메소드가 호출됨.

        // The listener is attached after loadAd. It adds only logging on load failure and on
        // success; the other overrides just call super.
        adView.setAdListener( new AdListener() {
            @Override
            public void onAdClosed() { //AdListener 상속
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad( LoadAdError error ) { //AdListener 상속
                super.onAdFailedToLoad(error);
                Log.e( TAG, "Banner Ad: onAdFailedToLoad()." + error.toString() );
            }

            @Override
            public void onAdImpression() { //AdListener 상속
                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() { //AdListener 상속
                super.onAdLoaded();

                Log.d( TAG, "Banner Ad : onAdLoaded(). 광고 로딩이 끝났을 때 실행됩니다." );
            }

            @Override
            public void onAdOpened() { //AdListener 상속
                super.onAdOpened();
            }

            @Override
            public void onAdClicked() { //AdListener 상속
                super.onAdClicked();
            }
        } );
    }
}
