/*
 * Background update check. Unless isOpenEachTime is set, it returns early when a date stored in
 * SharedPreferences equals today's formatted date. It then fetches checkUrl through
 * AppUtil.getStringContent and, if the reply contains the version tag, parses it as XML for the
 * remote version code, install URL, readme and download URL. When the remote code differs from the
 * local one, it prepares a Looper on this thread, shows a non-cancelable dialog with download and
 * cancel buttons, and blocks in Looper.loop.
 */
package app.browser.util;

import app.browser.R;
import app.browser.StringDecoder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;

import java.io.StringReader;
import java.text.DateFormat;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

class UpdateCheckTask implements Runnable {

	final boolean isOpenEachTime;
	final Activity context;
	final String checkUrl;


	UpdateCheckTask(final boolean isOpenEachTime, final Activity context, final String checkUrl) {
		this.isOpenEachTime = isOpenEachTime;
		this.context = context;
		this.checkUrl = checkUrl;
	}


	public void run() {
		final String notic = StringDecoder.decode("");
		if (!isOpenEachTime) {
			final SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode(""),
					Context.MODE_PRIVATE);
			final String lastcheckReadme = sp.getString(StringDecoder.decode(""), "");
			// Compared as locale-formatted text, so the stored value matches only if it was
			// written in the same date format.
			final String today = DateFormat.getDateInstance().format(new Date());
			if (lastcheckReadme.equals(today)) {
				return;

			}
		}

		final String retStr = AppUtil.getStringContent(checkUrl);

		final String tag_appversionCode = StringDecoder.decode("");

		// A substring test that skips XML parsing for replies without the version tag, for example
		// an empty reply.
		if (retStr.contains(tag_appversionCode)) {

			final DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
			try {
				// Disabling external entities stops the parser from fetching resources named in
				// the reply. If the first call throws, the second is skipped and parsing continues
				// with default settings.
				builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (final ParserConfigurationException e) {
				// the platform parser may not support these features
			}
			DocumentBuilder builder;
			try {
				builder = builderFactory.newDocumentBuilder();
				final InputSource is = new InputSource();
				is.setCharacterStream(new StringReader(retStr));
				final Document doc = builder.parse(is);
				// item(0) is null when a tag is missing, so getTextContent throws and the catch
				// below ends the check quietly.
				final String appVersionCode = doc.getElementsByTagName(tag_appversionCode).item(0)
						.getTextContent().trim();
				final String installUrl = doc.getElementsByTagName(StringDecoder.decode(""))
						.item(0).getTextContent().toLowerCase().trim();
				final String readmeStr = doc.getElementsByTagName(StringDecoder.decode(""))
						.item(0).getTextContent().trim();
				final String downloadUrl = doc.getElementsByTagName(StringDecoder.decode(""))
						.item(0).getTextContent().trim();

				final int localVersionCode = AppUtil.getAppVersionCode(context);
				// Versions are compared as strings for inequality, so a remote 11 against a local
				// 12 also prompts.
				if (!("" + localVersionCode).equals(appVersionCode)) {

					// Lets this worker thread host the dialog; prepare throws if the thread
					// already has a Looper, which the catch absorbs.
					Looper.prepare();

					final AlertDialog dialog = new AlertDialog.Builder(context).create();
					dialog.setTitle(StringDecoder.decode(""));
					dialog.setMessage(new StringBuilder(notic).append(readmeStr).toString());
					dialog.setButton(DialogInterface.BUTTON1, context.getString(R.string.update_confirm),
							new UpdateDownloadListener(this, downloadUrl));

					dialog.setButton(DialogInterface.BUTTON2, context.getString(R.string.update_cancel),
							new UpdateCancelListener(this, installUrl));
					dialog.setCancelable(false);
					// UpdateKeyListener receives the dialog's key events; back alone cannot close
					// it because it is not cancelable.
					dialog.setOnKeyListener(new UpdateKeyListener(this));
					dialog.show();

					// Blocks this thread until its Looper is quit, so the thread does no other
					// work while the dialog is up.
					Looper.loop();

				}
			} catch (final Exception e) {
				e.printStackTrace();
			}

		}
	}
}
