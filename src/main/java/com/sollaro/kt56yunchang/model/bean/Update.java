/*
 * Describes an available app version and builds one from an XML update document. parse walks the
 * stream with a pull parser and creates the object at the android element. It fills the fields
 * from the elements that follow, then closes the stream and returns the result.
 */
package com.sollaro.kt56yunchang.model.bean;

import android.util.Xml;

import com.sollaro.kt56yunchang.app.AppException;
import com.sollaro.kt56yunchang.utils.ToolString;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Update implements Serializable {

	/**
	 * Charset name handed to the parser when it reads the stream.
	 */
	public final static String UTF8 = "UTF-8";
	private int versionCode;
	private String versionName;
	private String downloadUrl;
	private String updateLog;
	private int compel;

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getUpdateLog() {
		return updateLog;
	}

	public void setUpdateLog(String updateLog) {
		this.updateLog = updateLog;
	}

	public int getCompel() {
		return compel;
	}

	public void setCompel(int compel) {
		this.compel = compel;
	}

	/**
	 * Returns null when no android element appears before the document ends or before a parse
	 * failure. Element names match regardless of case, and a second android element replaces the
	 * object built so far.
	 */
	public static Update parse(InputStream is) throws IOException, AppException {
		Update update = null;
		// 遇到'<android>'标签时构造Update
		XmlPullParser parser = Xml.newPullParser();
		try {
			parser.setInput(is, UTF8);
			for (int evtType = parser.getEventType(); evtType != XmlPullParser.END_DOCUMENT; evtType = parser
					.next()) {
				String tag = parser.getName();
				switch (evtType) {
				case XmlPullParser.START_TAG:
					if (tag.equalsIgnoreCase("android"))
						update = new Update();
					else if (update != null) {
						// Elements before the android element are skipped because update is still
						// null. nextText consumes the element's text and leaves the parser on its
						// end tag, which the loop's next call then moves past. versionCode and
						// compel go through ToolString.toInt with 0 as the second argument.
						if (tag.equalsIgnoreCase("versionCode"))
							update.setVersionCode(ToolString.toInt(
									parser.nextText(), 0));
						else if (tag.equalsIgnoreCase("versionName"))
							update.setVersionName(parser.nextText());
						else if (tag.equalsIgnoreCase("downloadUrl"))
							update.setDownloadUrl(parser.nextText());
						else if (tag.equalsIgnoreCase("updateLog"))
							update.setUpdateLog((parser.nextText()));
						else if (tag.equalsIgnoreCase("updateLog"))
							update.setUpdateLog(parser.nextText());
						else if (tag.equalsIgnoreCase("compel"))
							update.setCompel(ToolString.toInt(parser.nextText(),
									0));
					}
					break;
				}
			}
		} catch (XmlPullParserException e) {
		} finally {
			// The stream is closed in every case, including a parse failure, so the caller must
			// not read it afterwards.
			is.close();
		}
		return update;
	}

}
