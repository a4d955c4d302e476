/*
 * Edits a list of KontoVorschlag entries, each a description paired with an account, for a
 * BelegKontoVorschlag. Exec loads the given proposals into a table, runs a dialog and, when it
 * returns ok, builds a new BelegKontoVorschlag from the valid rows; otherwise it returns null.
 * Buttons add or delete rows, and a popup replaces the whole list with one of two default sets.
 * Every data change re-sorts the list and removes duplicates, and the print action renders the
 * list plus usage notes as HTML.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.gui.control.KontoVorschlagControl;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.widget.PrintDialog;
import de.zenlatro.swing.widget.base.SwingMyDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.Dimension;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import persistent.hilfsklassen.BelegKontoVorschlag;
import persistent.hilfsklassen.BelegKontoVorschlag.KontoVorschlag;

public class BelegKontoVorschlagPage extends Ui_BelegKontoVorschlagPage
{
	/**
	 * Standalone start with a default set plus one sample entry; Exec is run on the Swing event
	 * thread.
	 */
	public static void main(String[] args) throws Exception
		{
		SwingBasic.Init();
    	SwingBasic.SetZenlatroStyle();
    	
    	BelegKontoVorschlag vorschlag = new BelegKontoVorschlag().InitSKR03Default();
    	
    	vorschlag.SetKontoVorschlag("Büro", 4500);

    	SwingUtilities.invokeLater(() -> Exec(vorschlag) );
		}

	String m_titel_text = "Kontovorschläge bearbeiten (Doppelklick)";

	KontoVorschlagControl m_kontovorschlag_view = new KontoVorschlagControl(fm_TableView);

	ButtonControl m_neuButton = new ButtonControl(fm_NeuButton);
	ButtonControl m_loeschenButton = new ButtonControl(fm_LoeschenButton);
	ButtonControl m_popup_button = new ButtonControl(fm_PopupButton)
										.ConnectClicked(() -> OnPopupClicked() );

	public BelegKontoVorschlagPage()
		{
		Init();
		}
	
	/**
	 * The passed object is only read; on ok a newly built object is returned, on any other return
	 * code null.
	 */
	public static BelegKontoVorschlag Exec(BelegKontoVorschlag vorschlag)
		{
		BelegKontoVorschlagPage page = new BelegKontoVorschlagPage();
		page.SetKontoVorschläge(vorschlag);

		SwingMyDialog dialog = new SwingMyDialog(page).ConnectDrucken(page.GetDruckenCall());
		dialog.SetFrameTitel("Belegbuchhaltung Vorschläge");
		// The 480x550 size is scaled by SwingSizeHelper before it is used.
		dialog.setPreferredSize( SwingSizeHelper.GetScale( new Dimension(480,550) ) );
		
		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok)
			{			
			return page.GetBelegVorschläge();
			}
		
		return null;
		}
	
	private Runnable GetDruckenCall()
		{
		return ()-> OnDrucken();
		}

		
	
	/**
	 * Builds HTML with a heading, then either a notice for an empty list or a two-column table of
	 * description and account, and finally the usage notes, and passes it to the print dialog.
	 */
	public void OnDrucken()
		{
		List<KontoVorschlag> vorschlagList = m_kontovorschlag_view.GetObjectList();
		
		StringBuilder builder = new StringBuilder();

		if (vorschlagList.isEmpty())
			{
			builder.append("<p style='margin-top:12px;margin-bottom:24px;background:#B8CEE6;padding-left:9px;padding-top:9px;padding-bottom:9px;'>Die Vorschlagliste ist leer</p>");
			}
		else
			{
			builder.append("<p style='margin-top:12px;margin-bottom:24px;background:#B8CEE6;padding-left:9px;padding-top:9px;padding-bottom:9px;''>Kontovorschläge für die Belegbuchhaltung</p>");
			builder.append("<table style='margin-left:6px;font-size:0.8em;' width='100%' cellspacing='2px' cellpadding='2px'>");
			
			for (KontoVorschlag vorschlag : vorschlagList)
				{
				// "%%" in the format string yields a literal percent sign, so the width becomes
				// "30%".
				builder.append(StringHelper.Format("<tr><td width='30%%'>%s</td><td>%s</td></tr>",vorschlag.getBezeichnung(),vorschlag.getKonto()));								
				}

			builder.append("</table>");
			}
		
	    // Hinweise
		
		builder.append("<p style='margin-top:24px;margin-bottom:24px;background:#B8CEE6;padding-left:9px;padding-top:9px;padding-bottom:9px;'>Hinweise für die Verwendung:</p>");
		builder.append("<p style='margin-left:12px;font-size:0.8em;'>Sie können die von Ihnen verwalteten Kontovorschläge "
				+ "für die Belegbuchhaltung den jeweiligen Belegen zuweisen. Zenlatro wird anschließend beim Verbuchen dieser "
				+ "Belege die Vorschläge berücksichtigen. Bitte sorgen Sie für die Übereinstimmung Ihrer Eingaben mit den "
				+ "Konten ihrer Buchhaltung. Zenlatro übernimmt an dieser Stelle keine Kontrolle, ob die voreingestellten "
				+ "Kontovorschläge vorhanden oder korrekt sind.</p><p style='margin-left:12px;font-size:0.8em;margin-top:9px;'>Die Eingaben beinhalten selbstverständlich nur einen Vorschlag der beim Buchen "
				+ "der Belege jederzeit abgewandelt oder korrigiert werden kann. Nicht vorhandene Vorschläge werden beim "
				+ "Buchen ignoriert. </p>");

		// Drucken
		PrintDialog.PrintText(builder.toString());		
		}

	public void Init()
		{
		m_eingabeControl.AddWidget(fm_TableView);
		
		m_kontovorschlag_view.SetNoDoubleClickAction();
		m_kontovorschlag_view.SetTooltipFlag(10704);
		m_kontovorschlag_view.AddSelectOnButton( new JComponent[]{ fm_LoeschenButton });
		m_kontovorschlag_view.SetLeerText("Keine Vorschläge");
		
		// OnDataChanged is connected by its name as a string, so renaming the method requires
		// changing this string too.
		m_kontovorschlag_view.ConnectDataChangeEvent(this, "OnDataChanged()");
		
		m_neuButton.ConnectClicked(() -> OnVorschlagNeu());
		m_loeschenButton.ConnectClicked( () -> OnVorschlagLöschen() );
		
		
		}

	public void SetKontoVorschläge(BelegKontoVorschlag beleg_vorschläge)
		{
		List<KontoVorschlag> vorschlag_list = beleg_vorschläge.GetKontoVorschlagList();
		m_kontovorschlag_view.SetObjectList(vorschlag_list,true);
		}

	@Override
	public void OnPageDeactivate()
		{
		super.OnPageDeactivate();
		// Closes any open cell editors when the page is left, so none stays open afterwards.
		m_kontovorschlag_view.CloseAllEditors();
		}
	
	/**
	 * Only rows for which isValid returns true are copied into the new result object; all other
	 * rows are dropped.
	 */
	public BelegKontoVorschlag GetBelegVorschläge()
		{
		BelegKontoVorschlag vorschlag_param = new BelegKontoVorschlag();
		List<KontoVorschlag> vorschlag_list = m_kontovorschlag_view.GetObjectList();
			
		for (KontoVorschlag vorschlag : vorschlag_list)
			{
			if (vorschlag.isValid())
				{
				vorschlag_param.SetKontoVorschlag(vorschlag);				
				}
			}

		return vorschlag_param;
		}

	public void OnVorschlagNeu()
		{
		 // A new row starts with the description "Neuer Vorschlag" and account 0.
		 m_kontovorschlag_view.AppendObject( new KontoVorschlag("Neuer Vorschlag",0) );
		 OnPageChanged();
		}

	public void OnVorschlagLöschen()
		{
		KontoVorschlag vorschlag = m_kontovorschlag_view.GetSelectedObject();
		
		if (vorschlag != null)
			{
			m_kontovorschlag_view.RemoveObject(vorschlag);
			OnPageChanged();
			}
		}

	public void OnDataChanged()
		{
		List<KontoVorschlag> vorschlag_list = m_kontovorschlag_view.GetObjectList();
		// The list is replaced by its sorted form with duplicates removed, then OnPageChanged
		// reports the change.
		vorschlag_list = KontoVorschlag.SortAndRemoveDoppelte(vorschlag_list);
		m_kontovorschlag_view.SetObjectList(vorschlag_list);
		OnPageChanged();
		}

	@Override
	public String GetTitel()
		{
		return m_titel_text;
		}

	private void OnPopupClicked()
		{
		PopmenuControl popmenuControl = new PopmenuControl();
		
		popmenuControl.AddMenuItem("Standard SKR03 Vorschlag",() -> OnStandardSKR03());
		popmenuControl.AddMenuItem("Standard SKR04 Vorschlag",() -> OnStandardSKR04());
		
		popmenuControl.ShowPopup(m_popup_button.GetComponent());
		}

	private void OnStandardSKR04()
		{
		BelegKontoVorschlag vorschlag = new BelegKontoVorschlag().InitSKR04Default();
		// The current rows are cleared before loading, so the default set replaces the list
		// instead of being merged into it.
		m_kontovorschlag_view.ClearObjectSet();
		SetKontoVorschläge(vorschlag);
		OnPageChanged();
		}
	
	private void OnStandardSKR03()
		{
		BelegKontoVorschlag vorschlag = new BelegKontoVorschlag().InitSKR03Default();
		m_kontovorschlag_view.ClearObjectSet();
		SetKontoVorschläge(vorschlag);
		OnPageChanged();
		}
		
	
}
