package de.zenlatro.core.param;

import java.net.URL;
import java.util.Date;

/**
 * Where the online templates and courts lie and when they last changed.
 */
public class UpdateParam {
	public Date vorlagen_date;
	public Date gerichte_date;
	public URL vorlagen_info_url;
	public URL vorlagen_path_url;
	public URL gerichte_info_url;
	public URL gerichte_path_url;
}
