package com.welbelix.wwnews.cast;

import android.content.Context;

import com.welbelix.wwnews.ui.activities.MainActivity;

import j.d.a.c.d.j_2;
import j.d.a.c.d.s.c;
import j.d.a.c.d.s.e_2;
import j.d.a.c.d.s.q_2;
import j.d.a.c.d.s.r.g_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Supplies the cast options and the media notification setup that the cast framework reads through
 * getCastOptions.
 */
public class CastOptionsProvider  implements e_2 {

    @Override
    public c getCastOptions(Context context) {
        g_2.a notificationOptionsBuilder = new g_2.a();

        notificationOptionsBuilder.a();

        MediaImagePicker imagePicker = new MediaImagePicker();
        g_2 notificationOptions = getNotificationOptions();

        // Media options: intent receiver, expanded controller, image picker and notification options
        c castOptions = new c("CC1AD845", new ArrayList(), false, new  j.d.a.c.d.g_2(), true,
                new j.d.a.c.d.s.r.a("com.google.android.gms.cast.framework.media.MediaIntentReceiver", ExpandedControlsActivity.class.getName(), imagePicker.zzbt().asBinder(), notificationOptions, false, true), true, 0.05f, false);
         return castOptions;
    }

    @Override
    public List<q_2> getAdditionalSessionProviders(Context context) {
        return null;
    }

    private g_2 getNotificationOptions() {
        //
        // Customize Notification Activity actions.
        //
        int[] DUserButtonActionSkip = {1,2};



        g_2.a builder = new g_2.a();
        // Index rules checked below, with the three buttons from getButtonActions: numActions = 3,
        // {1,2} has 2 entries (2 <= 3), and both indices lie in [0, 2], so no exception is thrown.
        List<String> buttons = getButtonActions();
        if (buttons == null && DUserButtonActionSkip != null)
            throw new IllegalArgumentException("When setting actions to null, you must also set " +
                    "compatActionIndices to null.");

        if (buttons != null) {
            int numActions = buttons.size();
            int[] actionIndices = DUserButtonActionSkip;
            int numCompatActions = actionIndices.length;

            if (numCompatActions > numActions) {
                throw new IllegalArgumentException(String.format(Locale.ROOT,
                        "Invalid number of compat actions: %d > %d.", numCompatActions, numActions));
            }

            for (int i = 0; i < numCompatActions; i++) {
                int compatIndex = actionIndices[i];
                if ((compatIndex >= numActions) || (compatIndex < 0)) {
                    throw new IllegalArgumentException(String.format(Locale.ROOT,
                            "Index %d in compatActionIndices out of range: [0, %d]", compatIndex,
                            numActions - 1));
                }
            }

            // Copies are stored so that later changes to the list or the index array do not reach
            // the builder.
            builder.b = new ArrayList<>(buttons);
            builder.c = Arrays.copyOf(actionIndices, actionIndices.length);

        } else {
            builder.b = g_2.L;
            builder.c = g_2.M;
        }
        builder.a = MainActivity.class.getName();

        return builder.a();
    }

    private List<String> getButtonActions() {
        // Action buttons to display on the remote notification


        ArrayList<String> localList = new ArrayList<>();

        // The order of these adds fixes the indices used by the compat array {1,2}: 1 is
        // TOGGLE_PLAYBACK and 2 is STOP_CASTING.
        localList.add("com.google.android.gms.cast.framework.action.REWIND");
        localList.add("com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK");
        localList.add("com.google.android.gms.cast.framework.action.STOP_CASTING");

        return localList;
    }

    /**
     * Image picker that chooses the only image if there is one, the first image for type 0
     * and the second image for any other type.
     */
    public static class MediaImagePicker extends  j.d.a.c.d.s.r.c {
        @Override
        public j.d.a.c.f.o.a onPickImage(j_2 metadata, int type) {
            j.d.a.c.f.o.a webImage = null;
            if ((metadata != null) && (metadata.o())) {
                List<j.d.a.c.f.o.a> images = metadata.f;
                // A single image is returned for every type. With two or more images, type 0 gets
                // index 0 and any other type gets index 1, so type 3 gets images.get(1).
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
