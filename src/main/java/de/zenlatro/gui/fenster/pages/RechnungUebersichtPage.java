/*
 * Shows an HTML text summary of an invoice built from a list of fee parameters. SetGebührenSet, or
 * SetRechnungInfo through it, stores the fee list, table id and tax rate. It then writes these
 * values and the chosen rounding mode into a fresh dummy open-item object and shows that object's
 * rendered text in the browser widget. Each change of the rounding combo renders the summary
 * again. For invoices, a non-commercial rounding mode also triggers a one-time warning that it
 * will differ from e-invoice content. GetRechnungHtml returns the last rendered text, and
 * GetRechnungInfo writes the rounding flag back.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.jpa.network.NetworkHelper;
import de.zenlatro.jpa.param.GebuehrParam;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.util.List;

import persistent.IObjectInfo;

public class RechnungUebersichtPage extends Ui_RechnungUebersichtPage
{
	/**
	 * Shared by all instances and shown by DisplayOffenerPosten whenever the stored fee list is
	 * empty.
	 */
	protected static MessageInfo me_keine_gebühren = new MessageInfo("Keine Gebühren", "Sie haben für diese Rechnung keine Gebühren ausgewählt. Das Erstellen einer leeren Rechnung ist zwar möglich aber wenig sinnvoll", "OK", Modus.Hinweis, "Weiter zum Assistenten oder Dialog");
	/**
	 * SetGebührenSet replaces this with the result of a new GetDummyOffenerPosten call before
	 * every render.
	 */
	IObjectInfo m_dummy_offener_posten = NetworkHelper.GetDummyOffenerPosten();
	// Begin Instanzvariablen
	private String m_text = ""; // hold the text of the Rechnung in HTML
	private final ComponentControl m_ust_panel = new ComponentControl(fm_USTPanel);
	/**
	 * Every activation of the combo renders the summary again through OnRundenChanged.
	 */
	private final ComboControl m_runden_combo = new ComboControl(fm_RundenCombo).ConnectActivated(() -> OnRundenChanged());
	// Wurde der Hinweis bereits angezeigt?
	private boolean m_runden_hinweis = false;
	/**
	 * Set only through SetIsRechnung; decides whether OnRundenChanged may show the rounding
	 * warning.
	 */
	private boolean m_is_rechnung = false;
	private double m_steuersatz;
	private int m_tabelle_id;
	private List<GebuehrParam> m_gebühr_param_list = null;

	public RechnungUebersichtPage()
	{
		InitPage();
	}

	private void InitPage()
	{
		// The flag values go to the dummy posten as int and back to the invoice through
		// GetRechnungInfo: 1 rounds up, -1 rounds down, 0 rounds commercially.
		m_runden_combo.AppendFlag(1L, "Aufrunden");
		m_runden_combo.AppendFlag(-1L, "Abrunden");
		m_runden_combo.AppendFlag(0L, "Kaufmännisch");
		// Commercial rounding is the default until SetRundenVoreinstellung picks another flag.
		m_runden_combo.SetCurrentFlag(0L); // kaufmännisch
	}

	public void SetAkteInfo(IObjectInfo akteinfo)
	{
	}

	public void SetIsRechnung(boolean is_rechnung)
	{
		m_is_rechnung = is_rechnung;
	}

	public void SetRechnungClass(Class<?> klasse)
	{
	}

	public void SetGebührenSet(List<GebuehrParam> gebühreninfo_list, int tabelle_id, double steuersatz)
	{
		m_tabelle_id = tabelle_id;
		m_steuersatz = steuersatz;
		m_gebühr_param_list = gebühreninfo_list;
		m_dummy_offener_posten = NetworkHelper.GetDummyOffenerPosten(); // Dummyposten befüllen
		CheckSteuersatz();
		DisplayOffenerPosten();

	}

	void DisplayOffenerPosten()
	{
		// An empty list shows a placeholder text and a hint dialog instead of asking the dummy
		// posten for a rendering.
		if (m_gebühr_param_list.size() > 0)
		{
			try
			{
				// ustsatz && tabelle, runden
				m_dummy_offener_posten.SetDaten(16509, m_steuersatz);
				m_dummy_offener_posten.SetDaten(16510, m_tabelle_id);
				// The long flag is cast to int; the only flags offered are -1, 0 and 1, which fit.
				m_dummy_offener_posten.SetDaten(16512, (int) m_runden_combo.GetCurrentFlag());
				// und dann die oposten
				m_dummy_offener_posten.SetDaten(16511, m_gebühr_param_list);
				SetRechnungskoerper();
			}
			catch (Exception e)
			{
				// Any failure in SetDaten or rendering is shown as an error dialog, and the
				// browser keeps the text it had before.
				SwingMessageDialog.Error(e);
			}
		}
		else
		{
			fm_UebersichtBrowser.setText("Es wurden keine Gebühren ausgewählt");
			SwingMessageDialog.Do(me_keine_gebühren);
		}

	}

	private void CheckSteuersatz()
	{
		// The tax panel appears only for a rate above zero; 0.0 or a negative rate hides it.
		m_ust_panel.SetVisible(m_steuersatz > 0.0);
	}

	// ### Slots ###
	public void OnRundenChanged()
	{
		// Renders first, so the browser shows the new rounding even while the warning is open.
		DisplayOffenerPosten();
		int runden_flag = (int) m_runden_combo.GetCurrentFlag();
		if (runden_flag != 0)
		{
			// Only non-zero flags on invoices warn, and only once per page instance; switching
			// back to 0 never shows a dialog.
			if (m_is_rechnung && !m_runden_hinweis)
			{
				// Hinweis nur beim ersten Mal bei Abrechnungen anzeigen.
				SwingMessageDialog.Do(me_hinweis_runden());
				m_runden_hinweis = true;
			}
		}
	}

	private MessageInfo me_hinweis_runden()
	{
		String hinweis = "<p style='margin:0;'>Bitte beachten Sie, dass die Rundungsvorschriften einer E-Rechnung zwingend vorgeschrieben sind.\n"
				+ "Die Änderung hat daher keine Auswirkung auf den Inhalt einer E-Rechnung und der im Dokument angezeigte Text wird vom Inhalt der E-Rechnung abweichen.</p>\n"
				+ "<p style='margin:0;margin-top:3px;'>Wenn Sie vorhaben, eine E-Rechnung zu erstellen, sollten Sie zwingend kaufmännisch runden.</p>\n";
		MessageInfo me = new MessageInfo("Abweichende Rundung", hinweis, "OK", Modus.Warnung);
		return me.SetExtraSize(30);
	}

	private void SetRechnungskoerper()
	{
		// Also stores the rendered text in m_text, so GetRechnungHtml returns what the browser
		// shows.
		fm_UebersichtBrowser.setText("");
		m_text = m_dummy_offener_posten.GetItemText(1729);
		fm_UebersichtBrowser.setText(m_text);
	}
	// ### De/Aktivierung

	@Override
	public void OnPageActivate()
	{
	}

	@Override
	public void OnPageDeactivate()
	{
	}

	public void SetRechnungInfo(IObjectInfo rechnunginfo)
	{
		// vorher den offenen Posten setzen
		List<GebuehrParam> gebührparam_list = rechnunginfo.GetDataInfo(13314).GetGebuehrParamList();
		double steuersatz = rechnunginfo.GetDatenDouble(13307);
		int tabelle_id = rechnunginfo.GetDatenInt(13308);
		// The rounding preset is applied before SetGebührenSet, so the first render already uses
		// the stored flag.
		SetRundenVoreinstellung(rechnunginfo.GetDatenInt(15512));
		SetGebührenSet(gebührparam_list, tabelle_id, steuersatz);
		// Offener Posten übergeben, jetzt die Rundung sperren, falls das Flag nicht gesetzt ist
		if (rechnunginfo.GetDatenBool(15524) == false)
		{
			// Nothing in this class enables the combo again once it is disabled here.
			m_runden_combo.SetEnabled(false);
		}
	}

	public void SetRundenVoreinstellung(int runden_flag)
	{
		m_runden_combo.SetCurrentFlag(runden_flag);
	}

	// ######## Public ##########

	public String GetRechnungHtml()
	{
		return m_text;
	}

	@Override
	public String GetTitel()
	{
		return "Zusammenfassung der Rechnung (Text)";
	}

	public void GetRechnungInfo(IObjectInfo rechnungInfo) throws Exception
	{
		// Only the rounding flag is written back, as the long value the combo holds.
		rechnungInfo.SetDaten(16512, m_runden_combo.GetCurrentFlag());
	}
}
