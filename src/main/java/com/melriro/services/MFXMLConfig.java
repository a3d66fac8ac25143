/*
 * Reads mf_config.xml from the app assets once, through a lazily created singleton, into a map
 * from tag name to text.
 */
package com.melriro.services;

import android.content.Context;
import android.util.Xml;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

/**
 * xml配置对象
 */
public class MFXMLConfig {
	private static MFXMLConfig mfConfig;
	private Map<String, String> map = new HashMap<String, String>();
	private static String MF_CONFIG_FILENAME = "mf_config.xml";

	private MFXMLConfig(Context context) {
		// 1、获取资源流
		try (InputStream is = context.getAssets().open(MF_CONFIG_FILENAME)) {
			// 2、获取pull的解析器---初始化xmppullparser
			XmlPullParser parser = Xml.newPullParser();
			// 3、解析流,encoding=utf-8
			parser.setInput(is, "UTF-8");
			// 4、根据事件节点 循环遍历
			// 第一次触发 开始文档
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;

				case XmlPullParser.START_TAG:
					String name = parser.getName();
					// Every start tag except the root mf-config becomes a key with its text as the
					// value, so <key>value</key> stores key to value. nextText moves the parser to
					// the end tag. A repeated tag keeps its last value.
					if (!"mf-config".equals(name)) {
						String value = parser.nextText();
						map.put(name, value);
					}
					break;
				case XmlPullParser.TEXT:
					break;

				case XmlPullParser.END_TAG:
					break;
				}
				eventType = parser.next();
			}

		} catch (Exception e) {
			// Any failure, such as a missing asset or a tag with child elements, is only printed.
			// The map is left empty or partial, and get returns null for keys it lacks.
			e.printStackTrace();
		}
	}

	public static MFXMLConfig instance(Context context) {
		// Only the first caller's context is used to load the file.
		if (mfConfig == null) {
			mfConfig = new MFXMLConfig(context);
		}
		return mfConfig;
	}

	public String get(String key) {
		return map.get(key);
	}
}
