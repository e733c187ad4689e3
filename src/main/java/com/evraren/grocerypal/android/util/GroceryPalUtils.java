/*
 * Launches Android share, email and app-store intents for the app: rating, feedback with device
 * details, telling friends, and sharing store sale images. Sharing paths write image data to a
 * fixed-name file in the external storage cache folder, going drawable to bitmap, bitmap to
 * compressed bytes, bytes to file, then attach that file's Uri to an ACTION_SEND intent shown in a
 * chooser. Each public action catches its own exceptions and shows the message as a long toast
 * instead of throwing. All members are static, and app-wide details come from the
 * AppContextRegistry singleton.
 */
package com.evraren.grocerypal.android.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.widget.Toast;

import com.quarorio.mobile.adconnect.protocol.common.StoreImageAdItem;
import com.evraren.android.apps.AppContextRegistry;
import com.evraren.android.db.po.StorePO;
import com.evraren.android.db.po.UserAccountPO;
import com.evraren.android.ds.account.DS_UserAccountQueryManager;
import com.evraren.android.system.SystemServicesManager;
import com.evraren.android.util.StringUtils;
import com.evraren.grocerypal.android.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.xml.sax.XMLReader;

public class GroceryPalUtils {
	/**
	 * Both URLs are pasted into outgoing share text; DOWNLOAD_GROCERYPAL_URL also forms the footer
	 * of every sale share.
	 */
	public static final String DOWNLOAD_ALLAPPS_URL = "http://www.grocery-apps.example/mobileapps.do";
	public static final String DOWNLOAD_GROCERYPAL_URL = "http://www.grocery-apps.example/mobileapps.do?appid=grocerypal";
	public static final boolean USE_HTML = false;

	/**
	 * Format selectors for writeBitmapToFile, where only PNG is checked and any other value
	 * produces JPEG.
	 */
	private static int JPEG = 1;
	private static int PNG = 2;

	/**
	 * Opens the registered app-store URL with ACTION_VIEW; returns false only when starting the
	 * activity throws, for example when no app can handle the URL.
	 */
	public static boolean rateNow(Activity activity) {
		boolean rated = true;
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);

			intent.setData(Uri.parse(AppContextRegistry.getInstance()
					.getRegisteredContext().getAppStoreDownloadUrl()));
			activity.startActivity(intent);
		} catch (Exception ex) {
			Toast.makeText(activity, ex.getMessage(), Toast.LENGTH_LONG).show();
			rated = false;
		}
		return rated;
	}

	public static boolean hasNewRelease = false;

	/**
	 * Opens an email chooser addressed to the feedback inbox, with an empty subject and a body
	 * holding only the diagnostics footer from getFeedbackEmail.
	 */
	public static void feedback(Activity activity) {
		try {
			String appName = activity.getResources()
					.getString(R.string.app_name);
			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			String[] tos = { "feedback@grocery-apps.example" };
			intent.putExtra(android.content.Intent.EXTRA_EMAIL, tos);
			intent.putExtra(android.content.Intent.EXTRA_TEXT,
					getFeedbackEmail(appName));
			intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
			// The message/rfc822 type narrows the chooser to email clients.
			intent.setType("message/rfc822");
			activity.startActivity(Intent.createChooser(
					intent,
					activity.getResources().getText(
							R.string.more_feedback_chooseclient)));
		} catch (Exception ex) {
			Toast.makeText(activity, ex.getLocalizedMessage(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Does nothing when either the bitmap or the store is null; otherwise each call overwrites the
	 * same WeeklySales.jpg before sharing it.
	 */
	public static void shareImageAd(Activity activity, StorePO store,
			Bitmap imageAdBitmap) {
		if ((imageAdBitmap != null) && (store != null)) {
			try {
				String storeName = store.getName();
				String appName = activity.getResources().getString(
						R.string.app_name);

				// A null scale factor keeps the bitmap at full size, and JPEG is written at
				// quality 80.
				File imgFile = writeBitmapToFile("WeeklySales.jpg",
						imageAdBitmap, null, JPEG);

				StringBuffer buf = new StringBuffer();
				buf.append("Sale from " + storeName + ". See attachment.");
				appendSentViaGroceryPal(buf, appName);

				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.putExtra(Intent.EXTRA_TEXT, buf.toString());
				intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imgFile));
				intent.putExtra(Intent.EXTRA_SUBJECT, "Check out this sale from "
						+ storeName);
				intent.setType("image/jpeg");
				activity.startActivity(Intent.createChooser(intent,
						"Share With"));
			} catch (Exception ex) {
				Toast.makeText(activity, ex.getLocalizedMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Unlike shareImageAd, the image arrives already encoded, so its bytes are written as-is with
	 * no re-compression.
	 */
	public static void shareImageAdItem(Activity activity, StorePO store,
			StoreImageAdItem ad, String expiredDate, byte[] imageBytes) {
		try {
			if ((imageBytes == null) || (store == null)) {
				return;
			}
			String storeName = store.getName();
			String appName = activity.getResources().getString(
					R.string.app_name);

			File imgFile = writeImageBytesToFile("SaleItem.jpg", imageBytes);

			StringBuffer buf = new StringBuffer();
			// With an ad the body is its title and description; without one it falls back to a
			// generic store line, and either way the expiry date is added only when not empty.
			if (ad != null) {
				buf.append(ad.getTitle() + "\n");
				buf.append(ad.getDescription() + "\n");
				if (StringUtils.isNotEmpty(expiredDate))
					buf.append(expiredDate + "\n");
			} else {
				buf.append("Sale from " + storeName + ". See attachment.\n");
				if (StringUtils.isNotEmpty(expiredDate))
					buf.append(expiredDate + "\n");
			}
			appendSentViaGroceryPal(buf, appName);

			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_TEXT, buf.toString());
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imgFile));
			intent.putExtra(Intent.EXTRA_SUBJECT, "Check out this sale from "
					+ storeName);
			intent.setType("image/jpeg");
			activity.startActivity(Intent.createChooser(intent, "Share With"));
		} catch (Exception ex) {
			Toast.makeText(activity, ex.getLocalizedMessage(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Appends a blank-line-separated footer naming the app and its download link, shared by both
	 * sale-sharing methods.
	 */
	private static void appendSentViaGroceryPal(StringBuffer buf, String appName) {
		buf.append("\n\nSent via app "
				+ appName
				+ " ("
				+ GroceryPalUtils.DOWNLOAD_GROCERYPAL_URL
				+ ")");
	}

	/**
	 * Shares a plain-text invitation with both download links, attaches the app icon as a PNG and
	 * blind-copies the feedback address.
	 */
	public static void tellFriends(Activity activity) {
		try {
			String appName = AppContextRegistry.getInstance()
					.getRegisteredContext().getAppName();
			StringBuffer sb = new StringBuffer();
			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			sb.append("\"" + appName
					+ "\" finds you great sales in nearby stores! Please check it out here: ");
			sb.append(GroceryPalUtils.DOWNLOAD_GROCERYPAL_URL);
			sb.append("\n\nSee other great apps from us: ");
			sb.append(GroceryPalUtils.DOWNLOAD_ALLAPPS_URL);

			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT, sb.toString());
			// The icon is scaled to 20 percent with truncation, so a 100x100 bitmap becomes 20x20;
			// the resource must be a BitmapDrawable or the cast in writeDrawableToFile throws.
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(writeDrawableToFile("icon.png", activity
                    .getResources().getDrawable(R.drawable.icon), 0.2f, PNG)));
			intent.putExtra(Intent.EXTRA_BCC,
					new String[] { "feedback@grocery-apps.example" });
			intent.putExtra(Intent.EXTRA_SUBJECT, "Check out this amazing app!");
			activity.startActivity(Intent.createChooser(intent, "Share With"));
		} catch (Exception ex) {
			Toast.makeText(activity, ex.getLocalizedMessage(), Toast.LENGTH_LONG).show();
		}
	}

	public static void tellFriendsOld(Activity activity) {
		try {
			String html = getTellaFriendEmail2();
			// The ImageGetter returns null, so Html.fromHtml loads no image content for the img
			// tag.
			Spanned htmlObj = Html.fromHtml(html, new Html.ImageGetter() {

				@Override
				public Drawable getDrawable(String source) {
					return null;
				}
			}, new Html.TagHandler() {

				@Override
				public void handleTag(boolean opening, String tag,
						Editable output, XMLReader xmlReader) {
					// Replace the placeholder character of an image with the raw img tag
					if ("img".equals(tag)) {
						output.delete(output.length() - 1, output.length());
						output.append("<img src=\"http://www.grocery-apps.example/images/WeeklyAppIcon_114.png\"/>");
					}
				}
			});
			Intent i = new Intent(android.content.Intent.ACTION_SEND);
			i.putExtra(Intent.EXTRA_BCC,
					new String[] { "feedback@grocery-apps.example" });
			// The intent carries the styled Spanned text rather than a plain string.
			i.putExtra(Intent.EXTRA_TEXT, htmlObj);
			i.putExtra(Intent.EXTRA_SUBJECT, "Check out this amazing app!");
			i.setType("message/rfc822");
			activity.startActivity(Intent.createChooser(i, activity
					.getResources().getText(R.string.more_feedback_chooseclient)));
		} catch (Exception ex) {
			Toast.makeText(activity, ex.getLocalizedMessage(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Builds a diagnostics block (OS, device ID, app release, zip code) below a dashed separator;
	 * the zip stays empty when there is no current user account.
	 */
	private static String getFeedbackEmail(String appName) {
		String zipCode = "";
		UserAccountPO userAccountPO = DS_UserAccountQueryManager.getInstance()
				.getCurrentUserAccount();
		if (userAccountPO != null) {
			zipCode = userAccountPO.getZipCode();
		}

		String system = "\nSystem: Android " + SystemServicesManager.getOS();
		String deviceId = "\nDevice ID: "
				+ SystemServicesManager.getMobileDeviceId();
		String release = "\nRelease: "
				+ appName
				+ " V"
				+ AppContextRegistry.getInstance().getRegisteredContext()
						.getReleaseVersion();
		String zip = "\nZip Code: " + zipCode;
		return "\n\n-----------------------------------------" + system
				+ deviceId + release + zip;
	}

	/**
	 * Produces the HTML body for tellFriendsOld: the icon, the app name linked to the store, an
	 * empty second link, and a linked invitation sentence.
	 */
	private static String getTellaFriendEmail2() {
		String appDownloadUrl = AppContextRegistry.getInstance()
				.getRegisteredContext().getAppStoreDownloadUrl();
		String appName = AppContextRegistry.getInstance()
				.getRegisteredContext().getAppName();

		StringBuffer sb = new StringBuffer();
		sb.append("<html><body>");

		sb.append("<img src=\"http://www.grocery-apps.example/images/WeeklyAppIcon_114.png\" />");
		sb.append("<h5><a href=\"" + appDownloadUrl + "\">" + appName
				+ "</a></h5>" + "<a href=\"" + appDownloadUrl + "\">"
				+ "</a>");
		sb.append("<br/><br/>");
		sb
				.append("This app finds you great sales in nearby stores! Please check it out <a href=\""
						+ appDownloadUrl + "\">here!</a>");

		sb.append("</body></html>");

		return sb.toString();
	}

	/**
	 * Saves bytes under the external storage cache folder, replacing any file of the same name;
	 * the mkdirs result is not checked, and any IOException is printed and yields null instead of
	 * a File.
	 */
	private static File writeImageBytesToFile(String name, byte[] imageBytes) {
		try {
			File sdCard = Environment.getExternalStorageDirectory();
			File dir = new File(sdCard.getAbsolutePath() + "/cache");
			dir.mkdirs();
			File file = new File(dir, name);
			FileOutputStream f = new FileOutputStream(file);
			// The inner finally closes the stream even when the write fails, before the outer
			// catch handles the exception.
			try {
				f.write(imageBytes);
			} finally {
				f.close();
			}
			return file;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Scales by truncating width and height to ints, for example 0.2 on 300x150 gives 60x30, then
	 * compresses the whole image into memory before handing the bytes to writeImageBytesToFile.
	 */
	private static File writeBitmapToFile(String name, Bitmap bitmap,
			Float scaleFactor, int bitmapFormat) {
		Bitmap dstBitmap;
		if (scaleFactor != null) {
			int dstWidth = (int) (bitmap.getWidth() * scaleFactor);
			int dstHeight = (int) (bitmap.getHeight() * scaleFactor);
			dstBitmap = Bitmap.createScaledBitmap(bitmap, dstWidth, dstHeight,
					true);
		} else {
			dstBitmap = bitmap;
		}
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		if (PNG == bitmapFormat) {
			// PNG is lossless, so the quality value 100 has no effect on its output.
			dstBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}else{
			dstBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);

		}
		byte[] imageBytes = stream.toByteArray();
		return writeImageBytesToFile(name, imageBytes);
	}

	/**
	 * Extracts the bitmap from a BitmapDrawable; any other Drawable type fails the cast with a
	 * ClassCastException, which the calling share method turns into a toast.
	 */
	private static File writeDrawableToFile(String name, Drawable drawable, Float scaleFactor, int bitmapFormat) {
		BitmapDrawable bd = (BitmapDrawable) drawable;
		Bitmap imageAdBitmap = bd.getBitmap();
		return writeBitmapToFile(name, imageAdBitmap, scaleFactor, bitmapFormat);
	}
}
