/*
 * Opens a link in whatever app handles an ACTION_VIEW intent for it.
 */
package talravan.marketing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class DbLibMarketing {
	public static void goToWebsite(Context context, String link){
		context.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(link)));
	}
}
