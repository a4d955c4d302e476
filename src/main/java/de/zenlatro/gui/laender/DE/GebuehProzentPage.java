/*
 * Page for a percentage fee: it computes the amount from a previously set fee total and the
 * percentage, and builds the description from a template. OnBerechnen runs on each percentage
 * change and on SetProzent. It fills the value label and, while the user has not edited the
 * description, replaces the template placeholders. SetHonorarBisHier and SetScriptText should come
 * before SetProzent, since SetProzent computes at once from the current state.
 */
package de.zenlatro.gui.laender.DE;

import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.jpa.param.GebuehrParamDE;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XDoubleSpinnerControl;
import de.zenlatro.swing.widget.util.NextInfo;

public class GebuehProzentPage extends Ui_GebuehrProzentPage
{
	private static final long serialVersionUID = 1L;
	
	private GebuehrParamDE m_gebühr = null;
	private final String m_währung_iso = "EUR";
	private final String m_währung_zeichen = " " + LaenderInfo.GetWährungZeichen(m_währung_iso);
	private final XDoubleSpinnerControl m_prozentCombo = new XDoubleSpinnerControl(fm_ProzentCombo);
	private final TextEditControl m_bezeichnungEdit = new TextEditControl(fm_BezeichnungEdit);
	private final LabelControl m_wertLabel = new LabelControl(fm_WertLabel);
	/**
	 * A value of 0 or less means no amount is known yet, so OnBerechnen shows a notice instead of
	 * a value.
	 */
	private long m_honorar_bis_hier = 0;
	private String m_script_text = "";
	
	public GebuehProzentPage()
	{
		m_eingabeControl.AddWidget(fm_BezeichnungEdit);

		m_prozentCombo.SetRange(0, 100);
		m_prozentCombo.SetStep(1, 10);
		m_prozentCombo.SetNachkomma(2);

		m_bezeichnungEdit.ConnectTextEdited(this, "OnPageChanged()");
		m_prozentCombo.ConnectChanged(this, "OnBerechnen()");
		
		SetPkhFähig(false);
	}

	public void SetProzent(double prozent)
	{
		m_prozentCombo.SetCurrentValue(prozent);
		OnBerechnen();
	}

	public void SetGebühr(GebuehrParamDE gebühr)
	{
		m_gebühr = gebühr;
	}

	public void SetBezeichnung(String bezeichnung, boolean modified)
	{
		m_bezeichnungEdit.SetText(bezeichnung);
		m_bezeichnungEdit.SetModified(modified);
	}

	public void OnBerechnen()
	{
		if (m_honorar_bis_hier > 0)
		{
			// Example: a total of 150000 at 12.5 gives round(150000 * 12.5 / 100.0) = 18750.
			long betrag = Math.round(m_honorar_bis_hier * m_prozentCombo.GetCurrentValue() / 100.0);
			m_wertLabel.SetText(String.format("entspricht %s EUR ", StringHelper.Betrag(betrag)));
		}
		else
		{
			m_wertLabel.SetText("Betrag noch nicht ermittelt");
		}

		// The template is applied only while the description is unmodified; SetBezeichnung with
		// modified=true keeps the user's text from being overwritten.
		if (!m_bezeichnungEdit.IsModified())
		{
			// The placeholders are the literal tokens <value>PROZENT</value> and
			// <value>HONORAR_BIS_HIER</value>; the percentage is inserted with one decimal,
			// although the spinner allows two.
			String value_prozent = String.format("<value>%s</value>", "PROZENT");
			String value_honorar_bis_hier = String.format("<value>%s</value>", "HONORAR_BIS_HIER");

			String script_text = m_script_text;
			script_text = script_text.replace(value_prozent, StringHelper.Double(m_prozentCombo.GetCurrentValue(), 1));
			script_text = script_text.replace(value_honorar_bis_hier, StringHelper.Betrag(m_honorar_bis_hier));

			m_bezeichnungEdit.SetText(script_text);
		}
		
		OnPageChanged();
	}

	public double GetProzent()
	{
		return m_prozentCombo.GetCurrentValue();
	}

	public String GetBezeichnung()
	{
		return m_bezeichnungEdit.GetText();
	}

	public boolean IsBezeichnungModified()
	{
		return m_bezeichnungEdit.IsModified();
	}

	@Override
	public void GetNextInfo(NextInfo nextinfo)
	{
		if (m_bezeichnungEdit.GetText().isEmpty())
			nextinfo.AddInvalidComponent(m_bezeichnungEdit.GetComponent(), "Bitte geben Sie eine Bezeichnung für die Hebegebühr ein");

		// Only values strictly between 0 and 100 are accepted, so the spinner bounds 0 and 100 are
		// both rejected.
		if (m_prozentCombo.GetCurrentValue() <= 0 || m_prozentCombo.GetCurrentValue() >= 100)
			nextinfo.AddInvalidComponent(m_prozentCombo.GetComponent(), "Bitte geben Sie den Prozentsatz zwischen 0% und 100% an");
	}

	public void SetHonorarBisHier(long honorar)
	{
		m_honorar_bis_hier = honorar;
	}

	public void SetScriptText(String script_text)
	{
		m_script_text = script_text;
	}
}
