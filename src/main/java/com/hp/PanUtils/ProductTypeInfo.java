package com.hp.PanUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 *  The device-object class of a vendor and product, from the product-type file
 *  ProductTypeInfo.txt beside this class: lines of vendor,product,class; '#' starts a comment.
 */
public class ProductTypeInfo
{
private static Map classNames = null;
private String doClassname;

public ProductTypeInfo(String productID, String vendor)
{
	doClassname = (String) getClassNames().get(key(vendor, productID));
}

/**
 *  @return	the device-object class name, null when the pair is not in the file
 */
public String getDOClassname()
{
	return doClassname;
}

private static String key(String vendor, String productID)
{
	return (vendor == null ? "" : vendor.trim()) + "," + (productID == null ? "" : productID.trim());
}

private static synchronized Map getClassNames()
{
	if (classNames == null)
	{
		classNames = new HashMap();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
			ProductTypeInfo.class.getResourceAsStream("ProductTypeInfo.txt"), "UTF-8")))
		{
			String line;
			while ((line = in.readLine()) != null)
			{
				String f[] = line.split(",");
				if (!line.trim().startsWith("#") && f.length == 3)
					classNames.put(key(f[0], f[1]), f[2].trim());
			}
		}
		catch (Exception e)
		{
			GTrace.trace(e, ProductTypeInfo.class, 805310464, "Cannot read ProductTypeInfo.txt");
		}
	}
	return classNames;
}
}
