// Shared by the ad network stand-ins: a placeholder ad, one solid coloured block over the activity's
// content, whose tap is its close button.
package standin;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class Placeholder {
	public static void show(Activity activity, int color, final Runnable onClose) {
		View view = new View(activity);
		view.setBackgroundColor(color);
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((ViewGroup) v.getParent()).removeView(v);
				onClose.run();
			}
		});
		activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
