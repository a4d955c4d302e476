// Stand-in for the commercial mail library (com.aspose.email), which Maven Central does not serve:
// only the members the program calls, with the work handed on to Jakarta Mail.
package com.aspose.email;

/** A file part of a message: name, content id (for parts the HTML body shows inline), type and data. */
public class Attachment
{
	private String m_name;
	private final String m_content_id, m_content_type;
	private final byte[] m_data;

	public Attachment(String name, String content_id, String content_type, byte[] data)
	{
		m_name = name == null ? "" : name;
		m_content_id = content_id == null ? "" : content_id;
		m_content_type = content_type == null || content_type.isEmpty() ? "application/octet-stream" : content_type;
		m_data = data;
	}

	public String getName() { return m_name; }
	public void setName(String name) { m_name = name; }
	public String getContentId() { return m_content_id; }
	public String getContentType() { return m_content_type; }
	public byte[] getData() { return m_data; }
}
