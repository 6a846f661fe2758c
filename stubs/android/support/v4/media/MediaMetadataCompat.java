// Stand-in for the support library's MediaMetadataCompat: the served library types its key map
// otherwise than this code does.
package android.support.v4.media;

import android.media.MediaMetadata;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import collection.SimpleMap;

public class MediaMetadataCompat {
    /**
     * Nothing is put into this map here, unlike the support library, which fills it with each
     * metadata key's type.
     */
    public static final SimpleMap METADATA_KEYS_TYPE = new SimpleMap();
    public static final Parcelable.Creator<MediaMetadataCompat> CREATOR = new Parcelable.Creator<MediaMetadataCompat>() {
        @Override
        public MediaMetadataCompat createFromParcel(Parcel in) {
            return new MediaMetadataCompat(in.readBundle(MediaMetadataCompat.class.getClassLoader()));
        }

        @Override
        public MediaMetadataCompat[] newArray(int size) {
            return new MediaMetadataCompat[size];
        }
    };
    public final Bundle mBundle;
    public MediaMetadata mMetadataFwk;

    MediaMetadataCompat(Bundle bundle) {
        mBundle = bundle;
    }
}
