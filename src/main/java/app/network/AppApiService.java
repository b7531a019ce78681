package app.network;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;

/**
 * Retrofit interface for the remote poster list.
 */
public interface AppApiService {
    @GET("/wallpaper/irene_wallpaper.php")
    Single<List<String>> fetchPosters();
}
