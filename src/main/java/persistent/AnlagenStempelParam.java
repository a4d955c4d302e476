/*
 * Serializable stamp settings held as public fields. By default the stamp is regular, in the
 * top-right corner, in 12 pt Arial, with colour string "#000000", a margin of 10 on each side, and
 * shown.
 */
package persistent;

import java.io.Serializable;

/** How attachments are stamped: position, style, font, colour and margins. */
public class AnlagenStempelParam implements Serializable
{
	private static final long serialVersionUID = 1L;

	public QPtAnlageParam.StempelPos stempel_pos = QPtAnlageParam.StempelPos.top_right;
	public QPtAnlageParam.StempelStyle stempel_style = QPtAnlageParam.StempelStyle.regular;
	public String font_name = "Arial";
	public float font_size = 12f;
	public String stempel_colorstring = "#000000";
	public int top = 10, bottom = 10, left = 10, right = 10;
	public boolean hide_stempel = false;
}
