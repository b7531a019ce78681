package com.elnovo.irene_wallpaper.tab.grid;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.Objects;

/**
 * A grid entry that is passed through a Parcel, while its native ad stays in memory only.
 */
public class GridItem implements Parcelable {
    String url;
    Boolean bookmarked;
    UnifiedNativeAd nativeAd = null;
    int tabNumber;

    protected GridItem(Parcel in) {
        url = in.readString();
        byte tmpBookmarked = in.readByte();
        // Bookmark encoding is 0 for null, 1 for true and 2 for false, matching writeToParcel.
        bookmarked = tmpBookmarked == 0 ? null : tmpBookmarked == 1;
        // Fields must be read in the same order writeToParcel writes them: url, bookmark byte,
        // tab number.
        tabNumber = in.readInt();
    }

    public static final Creator<GridItem> CREATOR = new Creator<GridItem>() {
        @Override
        public GridItem createFromParcel(Parcel in) {
            return new GridItem(in);
        }

        @Override
        public GridItem[] newArray(int size) {
            return new GridItem[size];
        }
    };

    public GridItem(String url, Boolean bookmarked, int tabNumber) {
        this.url = url;
        this.bookmarked = bookmarked;
        this.tabNumber = tabNumber;
    }

    public String getUrl() {
        return url;
    }

    public Boolean getBookmarked() {
        return bookmarked;
    }

    public UnifiedNativeAd getNativeAd() {
        return nativeAd;
    }

    public void setBookmarked(Boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || GridItem.class != o.getClass()) return false;
        GridItem gridItem = (GridItem) o;
        // Equality and hashing use only the url, so items with the same url are treated as
        // duplicates whatever their bookmark or tab number. A null url throws here.
        return url.equals(gridItem.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(url);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The native ad is not written, so a GridItem restored from a Parcel always has a null ad.
        dest.writeString(url);
        dest.writeByte((byte) (bookmarked == null ? 0 : bookmarked ? 1 : 2));
        dest.writeInt(tabNumber);
    }
}
