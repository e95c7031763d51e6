/*
 * Builds the Google Cast configuration that the Cast framework reads when it starts.
 * getCastOptions joins a receiver application id with media options naming the intent receiver,
 * the expanded controller activity, a MediaImagePicker and the notification options.
 * getNotificationOptions takes the three actions from getButtonActions and checks the fixed
 * compact-view indices {1, 2} against that list before giving both to the builder. Taps on the
 * notification open MainActivity.
 */
package com.welbelix.wwnews.cast;

import android.content.Context;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.ImagePicker;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.common.images.WebImage;
import com.welbelix.wwnews.ui.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CastOptionsProvider  implements OptionsProvider {

    @Override
    public CastOptions getCastOptions(Context context) {


        MediaImagePicker imagePicker = new MediaImagePicker();
        NotificationOptions notificationOptions = getNotificationOptions();

        // Media options: intent receiver, expanded controller, image picker and notification options
        CastOptions castOptions = new CastOptions.Builder().setReceiverApplicationId("CC1AD845")
                .setCastMediaOptions(new CastMediaOptions.Builder()
                        .setMediaIntentReceiverClassName("com.google.android.gms.cast.framework.media.MediaIntentReceiver")
                        .setExpandedControllerActivityClassName(ExpandedControlsActivity.class.getName())
                        .setImagePicker(imagePicker).setNotificationOptions(notificationOptions).build())
                .build();
         return castOptions;
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        return null;
    }

    private NotificationOptions getNotificationOptions() {
        //
        // Customize Notification Activity actions.
        //
        int[] DUserButtonActionSkip = {1,2};



        NotificationOptions.Builder builder = new NotificationOptions.Builder();
        List<String> buttons = getButtonActions();
        if (buttons == null && DUserButtonActionSkip != null)
            throw new IllegalArgumentException("When setting actions to null, you must also set " +
                    "compatActionIndices to null.");

        if (buttons != null) {
            int numActions = buttons.size();
            int[] actionIndices = DUserButtonActionSkip;
            int numCompatActions = actionIndices.length;

            // The compact view cannot hold more indices than there are actions: here 2 indices
            // against 3 actions, so 2 > 3 is false and nothing is thrown.
            if (numCompatActions > numActions) {
                throw new IllegalArgumentException(String.format(Locale.ROOT,
                        "Invalid number of compat actions: %d > %d.", numCompatActions, numActions));
            }

            // Each index must lie in [0, numActions - 1]. With 3 actions, 1 and 2 pass, while an
            // index of 3 or -1 would throw before the builder is touched.
            for (int i = 0; i < numCompatActions; i++) {
                int compatIndex = actionIndices[i];
                if ((compatIndex >= numActions) || (compatIndex < 0)) {
                    throw new IllegalArgumentException(String.format(Locale.ROOT,
                            "Index %d in compatActionIndices out of range: [0, %d]", compatIndex,
                            numActions - 1));
                }
            }

            // The builder gets the action list and the compact indices together, because the
            // indices only have meaning relative to that list.
            builder.setActions(buttons, actionIndices);

        }
        builder.setTargetActivityClassName(MainActivity.class.getName());

        return builder.build();
    }

    private List<String> getButtonActions() {
        // Action buttons to display on the remote notification


        ArrayList<String> localList = new ArrayList<>();

        // The order of these adds matters: moving an action changes which buttons the compact
        // indices {1, 2} select.
        localList.add("com.google.android.gms.cast.framework.action.REWIND");
        localList.add("com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK");
        localList.add("com.google.android.gms.cast.framework.action.STOP_CASTING");

        return localList;
    }

    /**
     * Image picker that chooses the only image if there is one, the first image for type 0
     * and the second image for any other type.
     */
    public static class MediaImagePicker extends  ImagePicker {
        @Override
        public WebImage onPickImage(MediaMetadata metadata, int type) {
            WebImage webImage = null;
            // Null metadata or metadata without images leaves webImage null, so the framework gets
            // no image.
            if ((metadata != null) && (metadata.hasImages())) {
                List<WebImage> images = metadata.getImages();
                // A single image is returned for every type, which keeps the get(1) below from
                // running on a one-element list.
                if (images.size() == 1) {
                    webImage = images.get(0);
                } else if (type != 0) {
                    // Any type other than 0 uses the second image.
                    webImage = images.get(1);
                } else {
                    webImage = images.get(0);
                }
            }
            return webImage;
        }
    }
}
