// Stand-in for the Spotify App Remote SDK (not served; the Spotify app is another program): it
// connects when the Spotify app (com.spotify.music) is installed and keeps the player state here.
package com.spotify.android.appremote.api;

import android.graphics.Bitmap;

import com.spotify.protocol.client.CallResult;
import com.spotify.protocol.types.Image;
import com.spotify.protocol.types.ImageUri;

/** The artwork is a plain square of the asked size. */
public class ImagesApi {
    public CallResult<Bitmap> getImage(ImageUri uri, Image.Dimension dimension) {
        return new CallResult<>(Bitmap.createBitmap(dimension.getValue(), dimension.getValue(), Bitmap.Config.ARGB_8888));
    }
}
