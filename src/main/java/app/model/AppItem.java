package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable model for one listed app; every field defaults to a non-null value, and rating starts
 * at -1 so an unset score can be told apart from a real zero.
 */
public class AppItem implements Parcelable {

    private float rating = -1;                              // 평점
    private String name = "";                               // 앱의 이름 (한글)
    private String packageName = "";                        // 앱의 패키지 이름

    private String thumbnailUrl = "";                       // 썸네일 이미지 경로
    private String englishName = "";                        // 앱의 이름 (영어)
    private String category = "";                           // 자체 카테고리 이름

    // 생성자
    public AppItem() {

    }


    public String getCategory() {
        return category;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }

    public String getEnglishName() {
        return englishName;
    }

    // 카테고리 설정
    public void setCategory(String category) {
        this.category = category;
    }

    // 앱의 패키지 이름 설정
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    // 앱의 한글 이름 설정
    public void setName(String name) {
        this.name = name;
    }

    // 앱의 영어 이름 설정
    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    // Parcelable 인터페이스 필수 메소드
    @Override
    public int describeContents() {
        return 0;
    }

    // 앱의 평점 가져오기
    public float getRating() {
        return rating;
    }

    // 앱의 썸네일 이미지 가져오기
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    // 앱의 평점 설정
    public void setRating(float rating) {
        this.rating = rating;
    }

    // 앱의 썸네일 이미지 설정
    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    // AppItem 객체를 Parcelable 형태로 변환
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor must read back in the
        // same order; adding, removing or reordering a field here requires the same change there,
        // or every later field is read from the wrong offset.
        dest.writeFloat(rating);
        dest.writeString(name);
        dest.writeString(packageName);
        dest.writeString(thumbnailUrl);
        dest.writeString(englishName);
        dest.writeString(category);
    }

    // Parcelable 형태로부터 AppItem 객체 생성
    protected AppItem(Parcel in) {
        // Reads mirror writeToParcel one for one, float first and then five strings.
        rating = in.readFloat();
        name = in.readString();
        packageName = in.readString();
        thumbnailUrl = in.readString();
        englishName = in.readString();
        category = in.readString();
    }

    // AppItem 객체를 생성하고 배열을 만드는 용도로 사용되는 Creator
    public static final Creator<AppItem> CREATOR = new Creator<AppItem>() {
        @Override
        public AppItem createFromParcel(Parcel in) {
            return new AppItem(in);
        }

        @Override
        public AppItem[] newArray(int size) {
            return new AppItem[size];
        }
    };
}
