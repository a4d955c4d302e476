package de.zenlatro.search;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.Properties;

/**
 * State of an index or preview run, kept as an XML file: the last run, the range of older documents still to
 * do with low priority, and the core time (minutes after midnight) in which no run is made.
 */
public class ZenlatroIndexParam
{
	private final Properties m_prop = new Properties();

	public static ZenlatroIndexParam LoadFromXml(String file) throws Exception
	{
		ZenlatroIndexParam param = new ZenlatroIndexParam();
		if (new File(file).isFile())
			try (FileInputStream in = new FileInputStream(file))
			{
				param.m_prop.loadFromXML(in);
			}
		return param;
	}

	public void Save(String file) throws Exception
	{
		try (FileOutputStream out = new FileOutputStream(file))
		{
			m_prop.storeToXML(out, null);
		}
	}

	private Date GetDate(String key)
	{
		return m_prop.containsKey(key) ? new Date(Long.parseLong(m_prop.getProperty(key))) : null;
	}

	private void SetDate(String key, Date datum)
	{
		if (datum == null)
			m_prop.remove(key);
		else
			m_prop.setProperty(key, Long.toString(datum.getTime()));
	}

	public Date GetLastIndex() { return GetDate("LAST"); }
	public void SetLastIndex(Date datum) { SetDate("LAST", datum); }
	public Date GetVonIndexLow() { return GetDate("VON_LOW"); }
	public void SetVonIndexLow(Date datum) { SetDate("VON_LOW", datum); }
	public Date GetBisIndexLow() { return GetDate("BIS_LOW"); }
	public void SetBisIndexLow(Date datum) { SetDate("BIS_LOW", datum); }
	public int GetKernzeitStart() { return Integer.parseInt(m_prop.getProperty("KERN_START", "0")); }
	public int GetKernzeitEnd() { return Integer.parseInt(m_prop.getProperty("KERN_END", "0")); }

	public void SetKernzeit(int start, int ende)
	{
		m_prop.setProperty("KERN_START", Integer.toString(start));
		m_prop.setProperty("KERN_END", Integer.toString(ende));
	}

	/** now lies in the core time. */
	boolean IsKernzeit(Date now)
	{
		java.util.Calendar c = java.util.Calendar.getInstance();
		c.setTime(now);
		int minute = c.get(java.util.Calendar.HOUR_OF_DAY) * 60 + c.get(java.util.Calendar.MINUTE);
		return GetKernzeitStart() < GetKernzeitEnd() && minute >= GetKernzeitStart() && minute < GetKernzeitEnd();
	}
}
