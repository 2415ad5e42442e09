/*
 * Network helpers: a connectivity check and a plain-text download of a web page by HTTP GET.
 * downloadWebPage runs webString on an AsyncTask worker thread. It then passes the page text to
 * the listener in onPostExecute, on the main thread.
 */
package talravan.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class DbLibNetwork {
	/***
	 * This method will return true if network is available. 
	 * */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager conMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// When no network is active this is null, which counts as offline, as does a network that
		// exists but is not connected.
		NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
		if (activeNetwork != null && activeNetwork.isConnected()) {
			return true;
		}
		return false;
	}
	
	public static void downloadWebPage(String URL, DownloadLisener listener){
		new Downloading(URL, listener).execute();
		
	}
	
	public static interface DownloadLisener {
		public void onDownload(String webPage);
	}
	
	private static class Downloading extends AsyncTask<String, Void, String>{
		private String url;
		private DownloadLisener listener;
		
		
		public Downloading(String url, DownloadLisener listener) {
			super();
			this.url = url;
			this.listener = listener;
		}


		@Override
		protected String doInBackground(String... params) {
			// The URL comes from the constructor, because execute is called with no params.
			return webString(url);
		}
		
		@Override
		protected void onPostExecute(String result) {
			// This runs after doInBackground, so the listener also gets the partial or empty text
			// when the download failed.
			listener.onDownload(result);
		}
		
	}
	
	private static String webString(String URL) {
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(URL);
		// The response starts empty, so any failure returns whatever lines were read before it.
		String response = "";
		String line;
		try {
			HttpResponse execute = httpClient.execute(httpGet);
			InputStream content = execute.getEntity().getContent();
			BufferedReader buffer = new BufferedReader(new InputStreamReader(
					content));
			// For example, the body "a\r\nb" becomes "a\nb\n": readLine splits on either kind of
			// break, and the last line also gets a newline.
			while ((line = buffer.readLine()) != null) {
				// readLine drops line breaks, so each line gets its "\n" back.
				response += line + "\n";
			}

		} catch (Exception e) {
			// Failures are only printed here; the caller cannot tell them apart from a short page.
			e.printStackTrace();
		} finally {
			// Closes the connection, and with it the response stream.
			httpClient.getConnectionManager().shutdown();
		}
		return response;

	}
}
