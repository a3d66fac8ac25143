/*
 * Runs a form-encoded HTTP POST on a background AsyncTask while a modal progress dialog is shown,
 * then reports the outcome to a Done callback on the UI thread. Subclasses supply the URL, turn
 * the input into form fields, parse the raw body into ResponseT, and map that into ResultT.
 * fetchDataAndDo runs collectParameters, getHttpResponseContent and parseResponse in the
 * background, then getResult in onPostExecute. The network step records failures in the instance
 * fields errorMsg and error, which onPostExecute reads afterwards.
 */
package com.melriro.services;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public abstract class BaseHttpClient<ParamT, ResultT, ResponseT> {

	abstract String getUrl();

	abstract Map<String, String> collectParameters(ParamT params);

	abstract ResponseT parseResponse(byte[] response);

	abstract ResultT getResult(ResponseT response);

	abstract String getLoadingMessage();

	abstract String getFailedMessage();

	private Context context;
	/**
	 * Set on the background thread only when the request throws, then read in onPostExecute to
	 * build the failure report; nothing here resets them between calls.
	 */
	private String errorMsg;
	private Exception error;

	public BaseHttpClient(Context context) {
		this.context = context;
	}

	/**
	 * Returns the body bytes only for HTTP 200; any other status, and any exception, returns null.
	 */
	private byte[] getHttpResponseContent(String requestUrl,
			Map<String, String> map, Done<ResultT> done) {	
			
		// Each map entry becomes one form field, in the map's iteration order.
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		Set<Map.Entry<String, String>> set = map.entrySet();
		for (Iterator<Map.Entry<String, String>> it = set.iterator(); it.hasNext();) {
			Map.Entry<String, String> entry = it.next();
			String key = entry.getKey();
			String value = entry.getValue();
			
			BasicNameValuePair bnv = new BasicNameValuePair(key, value);
			Log.i("key : " , key);
			params.add(bnv);
		}
		try {
			HttpClient httpClient = new DefaultHttpClient();
			Log.i("url: ", requestUrl);
			HttpPost httpPost = new HttpPost(requestUrl);
			UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(
					params, "utf-8");
			httpPost.setEntity(urlEncodedFormEntity);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			// A non-200 status falls through to the null return without touching errorMsg or
			// error.
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				InputStream inputStream = httpResponse.getEntity().getContent();
				byte[] buffer = new byte[1024];
				int count; // 读取的字节数
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// Copies the stream in 1024-byte chunks until read returns -1.
				while ((count = inputStream.read(buffer)) != -1) {
					baos.write(buffer, 0, count);
				}
				// Round-trips through a UTF-8 String, so invalid byte sequences come back as
				// replacement characters.
				String responseText = new String(baos.toByteArray(), "UTF-8");// 服务器返回的响应
				return responseText.getBytes("utf-8");
			}
		} catch (Exception e) {
			e.printStackTrace();
			errorMsg = e.getMessage();
			error = e;
		}

		return null;
	}

	public void fetchDataAndDo(final ParamT inputParameter,
			final Done<ResultT> done) {
		// The dialog is not cancelable, so the user cannot dismiss it while the request runs.
		final ProgressDialog dialog = new ProgressDialog(context);
		dialog.setCancelable(false);
		dialog.setMessage(getLoadingMessage());
		try {
			if (!dialog.isShowing()){
				dialog.show();
			}
			AsyncTask<Object, Void, ResponseT> task = new AsyncTask<Object, Void, ResponseT>() {

				@Override
				protected ResponseT doInBackground(Object... params) {
					Map<String, String> parameters = collectParameters(inputParameter);

					final byte[] responseBytes = getHttpResponseContent(
							getUrl(), parameters, done);
					
					ResponseT responseResult = null;
					// Null bytes mean a transport failure or a non-200 status, and parseResponse
					// is then skipped.
					if (responseBytes == null){
						Log.e("responseBytes : ", "array is null");
					}else{
						responseResult = parseResponse(responseBytes);
					}
					return responseResult;
				}

				@Override
				protected void onPostExecute(ResponseT response) {
					try {
						if (dialog.isShowing()) {
							dialog.dismiss();
						}
						// A null response covers both a failed request and parseResponse returning
						// null.
						if (response == null) {
							Toast.makeText(context, getFailedMessage(),
									Toast.LENGTH_LONG).show();
							done.afterFailed(errorMsg, error);
						} else {
							ResultT result = getResult(response);
							// A null from getResult counts as invalid data and is reported with a
							// fixed message and no exception.
							if (result == null) {
								Toast.makeText(context, getFailedMessage(),
										Toast.LENGTH_SHORT).show();
								done.afterFailed("data is invalidate", null);
							} else {
								done.afterSuccess(result);
							}
						}
					} catch (Exception e) {
						// Exceptions thrown by getResult or by the Done callbacks are printed and
						// swallowed here.
						e.printStackTrace();
					}
				}
			};
			task.execute();
		} catch (Exception e) {
			// If show() throws, the task is never started and done is never called.
			Log.e("MF", "cannot show dialog due to: ", e);
		}
	}

}
