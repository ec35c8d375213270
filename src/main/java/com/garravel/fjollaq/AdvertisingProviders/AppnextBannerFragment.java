/*
 * Shows a single Appnext native ad as a banner inside a fragment. onCreateView inflates the
 * layout, asks the Appnext API for one ad and returns the view; the listener fills the banner in
 * later, reports the impression, and wires the click and privacy views back to the API for that
 * ad. On error, the listener writes the message into the error view and shows it.
 * BannerImageLoader downloads the icon image off the UI thread and sets it when it finishes.
 */
package com.garravel.fjollaq.AdvertisingProviders;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;
import com.appnext.appnextsdk.API.AppnextAdRequest;
import com.garravel.fjollaq.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class AppnextBannerFragment extends Fragment {

    /**
     * Both fields are set in onCreateView; ad holds the loaded ad so the click listeners report
     * the same ad that is shown.
     */
    private AppnextAPI api;
    private AppnextAd ad;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.appnext_banner, container, false);

        api = new AppnextAPI(i(), "YOUR_APPNEXT_PLACEMENT_ID");
        api.setAdListener(new AppnextAPI.AppnextAdListener() {
                              @Override
                              public void onAdsLoaded(ArrayList<AppnextAd> ads) {
                                  // Only the first ad is used; the request below asks for a count
                                  // of 1, and an empty list here would make get(0) throw
                                  // IndexOutOfBoundsException.
                                  ad = ads.get(0);
                                  // The banner view is made visible only once an ad has arrived.
                                  root.findViewById(R.id.banner_view).setVisibility(View.VISIBLE);
                                  new BannerImageLoader(root.findViewById(R.id.icon)).execute(ad.getImageURL());
                                  ((TextView) root.findViewById(R.id.title)).setText(ad.getAdTitle());
                                  ((TextView) root.findViewById(R.id.rating)).setText(ad.getStoreRating());
                                  ((Button) root.findViewById(R.id.install)).setText(ad.getButtonText());
                                  root.findViewById(R.id.click).setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          api.adClicked(ad);
                                      }
                                  });
                                  root.findViewById(R.id.privacy).setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          api.privacyClicked(ad);
                                      }
                                  });
                                  // The impression is reported once per loaded ad, after the views
                                  // are filled in.
                                  api.adImpression(ad);
                              }

                              @Override
                              public void onError(String error) {
                                  ((TextView) root.findViewById(R.id.error)).setText("Error: " + error);
                                  root.findViewById(R.id.error).setVisibility(View.VISIBLE);
                              }
                          }
        );

        // The listener set above must already be in place for this request's result to reach it.
        api.loadAds(new AppnextAdRequest().setCount(1));
        return root;
    }

    private class BannerImageLoader extends AsyncTask<String, Integer, Bitmap> {
        ImageView imageView;
        BannerImageLoader(ImageView imageView) {
            this.imageView = imageView;
        }

        /**
         * Opens the URL in params[0] and decodes the stream; on an IOException it logs and returns
         * null, and the try-with-resources closes the stream either way.
         */
        protected Bitmap loadBitmap(String... params ) {
            String url = params[0];
            Bitmap bitmap = null;
            try {
                try (InputStream stream = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(stream);
                }
            } catch( IOException e ) {
                Log.e("Error ", e.getMessage());
                e.printStackTrace();
            }
            return bitmap;
        }

        protected void showBitmap(Bitmap bitmap) {
            imageView.setImageBitmap(bitmap);
        }

        @Override
        protected Bitmap doInBackground(String... params ) {
            return loadBitmap(params);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            showBitmap(bitmap);
        }
    }
}
