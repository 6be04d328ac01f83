package com.hp.PanUtils.Message;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 *  Texts of a resource bundle.
 */
public class Message
{
private ResourceBundle bundle;

public Message(String bundleName)
{
	bundle = ResourceBundle.getBundle(bundleName);
}

public String getStr(String key)
{
	return bundle.getString(key);
}

/**
 *  The text of key with {0} filled by arg.
 */
public String getStr(String key, String arg)
{
	return MessageFormat.format(bundle.getString(key), new Object[] { arg });
}
}
