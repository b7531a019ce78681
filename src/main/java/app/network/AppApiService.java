package app.network;

import f.a.k_2;

import java.util.List;

import l.a0.f_2;

/**
 * Retrofit interface for the remote app list.
 */
public interface AppApiService {
    @f_2("/wallpaper/irene_wallpaper.php")
    k_2<List<String>> fetchAppList();
}
