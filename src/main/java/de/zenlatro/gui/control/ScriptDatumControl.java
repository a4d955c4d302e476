/*
 * Attaches a menu of date tags to a button beside a text field, and expands those tags against a
 * date. The constructor sets the tooltip and registers each menu label with its tag through the
 * base class's AddMenuScript. The static GetScriptedText later replaces every tag in a text with
 * parts of a MyCalendar date, independent of any control instance.
 */
package de.zenlatro.gui.control;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.gui.helper.ScriptControl;

import javax.swing.AbstractButton;
import javax.swing.JTextField;

public class ScriptDatumControl extends ScriptControl
{
	/**
	 * Menu labels are display text only, each showing a sample value in brackets; GetScriptedText
	 * looks only for the TAG_ strings below.
	 */
	protected static final String TEXT_MENU_TAG = "Tag (29)";
	protected static final String TEXT_MENU_WOCHENTAG = "Wochentag (Freitag)";
	protected static final String TEXT_MENU_MONAT = "Monat (02)";
	protected static final String TEXT_MENU_MONATLANG = "Monat - Name (Februar)";
	protected static final String TEXT_MENU_JAHR = "Jahr (2008)";
	protected static final String TEXT_MENU_JAHRKURZ = "Jahr - Kurz (08)";
	protected static final String TEXT_MENU_KALENDERWOCHE = "Kalenderwoche (09)";
	protected static final String TEXT_MENU_QUARTAL = "Quartal (I)";

	
	protected static final String TEXT_TOOLTIP = 
	"<p>Klicken Sie diese Schaltfläche, um die Scripts für das automatische Ausscripten einzufügen</p>"
	+"<p>Es öffnet sich ein Menü, mit dem Sie die <font>'Tags'</font> auswählen und an der Position des Cursors einfügen können</p>";
	
	protected static final String TEXT_WHATSTHIS =
		"<b>Datum ausscripten</b>"
		+"<p>Zenlatro kann automatisch bestimmte <font>'Tags'</font> ausscripten. "
		+"Bei einer Forderung (oder Zahlung) wird z.B. das Datum der Forderung (oder Zahlung) automatisch übernommen. "
		+"Das ist insbesondere dann sinnvoll, wenn Sie mehrere Forderungen (oder Zahlungen) auf einmal über die Wiedeholungsfunktion erstellen.</p>"
		+"<p>Beispiel:<br>"
		+"<i>Miete <MONATLANG>.<JAHR></i> wird zu<br>"
		+"<i>Miete Januar 2008</i></p>"
		+"<p>Damit Sie sich diese Tags nicht merken müssen, klicken Sie bitte auf diese Schaltfläche. "
		+"Es öffnet sich ein Menü, in dem Sie die Datumtags auswählen können. "
		+"Die Tags werden anschließend automatisch an die Cursorposition eingefügt.</p>";
	
	
	/**
	 * These tag strings link stored texts to GetScriptedText; changing one leaves texts that
	 * already hold the old tag unexpanded.
	 */
	protected static final String TAG_TAG = "<TAG>";
	protected static final String TAG_WOCHENTAG = "<WOCHENTAG>";
	protected static final String TAG_MONAT = "<MONAT>";
	protected static final String TAG_MONATLANG = "<MONATNAME>";
	protected static final String TAG_JAHR = "<JAHR>";
	protected static final String TAG_JAHRKURZ = "<JAHRKURZ>";
	protected static final String TAG_KALENDERWOCHE = "<KW>";
	protected static final String TAG_QUARTAL = "<QUARTAL>";
	

	public ScriptDatumControl(AbstractButton button, JTextField textfield)
	{
		super (button, textfield);
		
		m_buttonControl.SetToolTip(TEXT_TOOLTIP);
		
		AddMenuScript (TEXT_MENU_TAG, TAG_TAG);
		AddMenuScript (TEXT_MENU_WOCHENTAG, TAG_WOCHENTAG);
		AddMenuScript (TEXT_MENU_MONAT, TAG_MONAT);
		AddMenuScript (TEXT_MENU_MONATLANG, TAG_MONATLANG);
		AddMenuScript (TEXT_MENU_JAHR, TAG_JAHR);
		AddMenuScript (TEXT_MENU_JAHRKURZ, TAG_JAHRKURZ);
		AddMenuScript (TEXT_MENU_KALENDERWOCHE, TAG_KALENDERWOCHE);
		AddMenuScript (TEXT_MENU_QUARTAL, TAG_QUARTAL);
	}
	
	/**
	 * Each String.replace swaps every literal occurrence of one tag; absent or unknown tags stay
	 * as they are. For a date whose GetMonatLang gives "Februar" and GetJahrLang gives "2008",
	 * "Miete <MONATNAME> <JAHR>" becomes "Miete Februar 2008". Every tag ends with '>', so <JAHR>
	 * never matches inside <JAHRKURZ>. A null text throws NullPointerException.
	 */
	public static String GetScriptedText (String text, MyCalendar datum)
	{
		return text.replace (TAG_TAG, datum.GetTagKurz())
		           .replace (TAG_WOCHENTAG, datum.GetWochentag())
		           .replace (TAG_MONAT, datum.GetMonatKurz())
		           .replace (TAG_MONATLANG, datum.GetMonatLang())
		           .replace (TAG_JAHR, datum.GetJahrLang())
		           .replace (TAG_JAHRKURZ, datum.GetJahrKurz())
		           .replace (TAG_KALENDERWOCHE, datum.GetKalenderWocheText())
		           .replace (TAG_QUARTAL, datum.GetQuartal());
	}
}
