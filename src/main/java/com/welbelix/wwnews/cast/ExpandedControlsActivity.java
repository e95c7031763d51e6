package com.welbelix.wwnews.cast;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

/**
 * Full-screen remote controls for the media being cast, named in CastOptionsProvider as the
 * expanded controller. The cast framework's activity does all the work.
 */
public class ExpandedControlsActivity extends ExpandedControllerActivity {
}
