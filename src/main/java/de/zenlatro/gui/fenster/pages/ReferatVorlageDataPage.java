/*
 * Edits the extra data fields of a Referat template as a wizard page. The page holds a table of
 * PDataParam rows that can be added, edited, removed and reordered, two checkboxes (prompt on file
 * creation, global Referat) and a base-template combo. SetReferatVorlageInfo loads a template into
 * the controls and collects the keys of all other templates, and GetIgnoreKeyList combines those
 * with the table's own keys for the field editors. Every edit passes through OnPageChanged, which
 * marks the page dirty and locks the base combo to 'Keine' while the global box is checked.
 * GetReferatVorlageInfo writes the values back and, on confirmation, pushes the field list into
 * the matching Akten in one transaction on a worker thread.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.EmptyProgressHandler;
import de.zenlatro.core.helper.IProgressHandler;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.control.PDataParamControl;
import de.zenlatro.gui.verwaltung.VorlagenVerwaltung;
import de.zenlatro.jpa.helper.ZenlatroSessionRunnable;
import de.zenlatro.jpa.helper.AkteQueryInfo;
import de.zenlatro.jpa.helper.IQueryInfo;
import de.zenlatro.jpa.helper.ReferatHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.param.PDataHelper;
import de.zenlatro.jpa.param.PDataParam;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.util.signal.Signal;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;

import persistent.IObjectInfo;

public class ReferatVorlageDataPage extends Ui_ReferatVorlageDataPage
{
	private static final long FLAG__NO__BASIS = -123L; // Flag für die Auswahl 'Keine' Basisvorlage
	
	/**
	 * Warning shown on entering the page; Button1 is 'Bearbeiten', and OnPageActivate treats any
	 * other result as a refusal.
	 */
	protected static MessageInfo me_warnung()
	{
		String hinweis = "<p style=\"font-weight:bold;color:#a00000;margin-top:3px;margin-bottom:6px;\">Das Verändern von vorhandenen Datenfeldern kann dazu führen, dass Ihre in den Akten gesicherten Daten teilweise verloren gehen oder nicht mehr sichtbar sind.</p><p>Bitte wählen Sie nur dann 'Bearbeiten', wenn Sie sich sicher sind, welche Auswirkungen die geplanten Änderungen auf Ihre Bestandsdaten haben werden.</p>";
		MessageInfo me = new MessageInfo("Sicherheitshinweis", hinweis, "Bearbeiten", "Abbruch", Modus.Warnung);			
		me.SetExtraSize(40); me.SetTimer(9);
		return me;
	}
	/**
	 * The wording follows the query in AktenAktualisieren: a visible Referat names itself in the
	 * question, a hidden one asks about all Akten; Button1 means 'Übernehmen'.
	 */
	protected static MessageInfo me_frage_datenfeld_ändern(String referat, boolean sichbares_referat)
	{
		String frage = ""; if (sichbares_referat) { frage= String.format("<p>Möchten Sie die geänderten Datenfelder für alle Akten aus dem Referat '%s' übernehmen?</p><p style=\"margin-top:3px;\">Der Vorgang kann einige Zeit in Anspruch nehmen.</p>", referat); } else { frage= "<p>Möchten Sie die geänderten Datenfelder für alle Akten übernehmen?</p><p style=\"margin-top:3px;\">Der Vorgang kann einige Zeit in Anspruch nehmen.</p>"; }
		return new MessageInfo("Datenfelder übernehmen", frage, "Übernehmen", "Abbruch", Modus.Frage);
	}

	private final PDataParamControl m_data_view = new PDataParamControl(fm_Elementview);
	private final ButtonControl m_data_add_button = new ButtonControl(fm_FeldPlusButton);
	private final ButtonControl m_data_remove_button = new ButtonControl(fm_FeldMinusButton);
	private final CheckBoxControl m_aktenanlage_abfrage_check = new CheckBoxControl(fm_AktenAnlageCheck);
	private final CheckBoxControl m_globales_referat_check = new CheckBoxControl(fm_GlobalReferatCheck);
	private final ComboControl m_basis_vorlage_combo = new ComboControl(fm_BasisVorlageCombo);
	
	/**
	 * Set by OnPageChanged; IsAktualisierungErforderlich reads it to decide whether saving writes
	 * the base template and the fields.
	 */
	private boolean m_changed = false;
	private String m_referat_name = "";
	/**
	 * Keys of the data fields of every other Referat template, rebuilt by InitFremdeParamList on
	 * each SetReferatVorlageInfo.
	 */
	private final List<String> m_fremde_key_list = new LinkedList<String>();
	private IObjectInfo m_referat_vorlage = null;
	private final Signal m_jump_to_first_page_signal = new Signal();
	/**
	 * After the warning is confirmed once, it is not shown again for this page instance.
	 */
	private boolean m_warned = false;
	/**
	 * Global flag as loaded, so a switch from unchecked to checked counts as a change even without
	 * any field edit.
	 */
	private boolean m_old_global_check = false;
	
	public ReferatVorlageDataPage()
	{ InitControls(); }

	/**
	 * Needs m_referat_vorlage to be set first; otherwise nothing is removed from the list and the
	 * template's own keys would count as foreign.
	 */
	private void InitFremdeParamList()
	{
		// Parameter aus den anderen Referatvorlagen addieren, damit nicht gleiche Parameter entstehen.
		List<IObjectInfo> fremde_referat_list = Network.GetClientManager().GetReferatVorlagenList();
		fremde_referat_list.remove(m_referat_vorlage); // die aktuelle Vorlage zählt nicht zu den fremden Vorlagen.
		m_fremde_key_list.clear();
		for (IObjectInfo fremde_vorlage : fremde_referat_list)
		{ m_fremde_key_list.addAll(fremde_vorlage.GetDataInfo(21807).GetStringList()); }
	}
	/**
	 * Slots are bound by method-name strings, so they must match the handler signatures.
	 * Reordering rows, changing the base template and toggling the global box all end in
	 * OnPageChanged.
	 */
	private void InitControls()
	{
		m_data_add_button.ConnectClicked(this, "OnDataAdd()");
		m_data_remove_button.ConnectClicked(this, "OnDataRemove");
		m_data_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 15400, 40));
		m_data_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Typ", 15405, 20));
		m_data_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Key", 15403, 40));
		m_data_view.SetNoDoubleClickAction();						
		m_data_view.SetUpDownButton(fm_ElementUp, fm_ElementDown);
		m_data_view.AddSelectOnButton(new JComponent[] { fm_FeldMinusButton });
		m_data_view.ConnectDoubleClicked(this, "OnDataEdit()");
		m_data_view.ConnectUpDownButton(this, "OnPageChanged()");
		m_basis_vorlage_combo.ConnectActivated(this, "OnPageChanged()");
		m_globales_referat_check.ConnectChecked(this, "OnPageChanged()");
		InitBasisVorlagen();
	}
	
	/**
	 * 'Keine' is appended first, followed by every Referat template including the current one,
	 * which SetReferatVorlageInfo removes later.
	 */
	private void InitBasisVorlagen()
	{		
		m_basis_vorlage_combo.AppendFlag(FLAG__NO__BASIS, "Keine");
		m_basis_vorlage_combo.AppendObjectList(Network.GetClientManager().GetReferatVorlagenList());
	}
	
	/**
	 * Lets the host wizard return to its first page when the user declines the warning in
	 * OnPageActivate.
	 */
	public void ConnectJumpToFirstPage(Object receiver, String slot)
	{ m_jump_to_first_page_signal.Connect(receiver, slot); }
		
	/**
	 * The new text field gets the upper-cased Referat name plus a dot as its prefix, e.g.
	 * 'arbeitsrecht' gives 'ARBEITSRECHT.'. The row is appended and the page marked changed only
	 * if the editor returns true.
	 */
	public void OnDataAdd()
	{
		String präfix = m_referat_name.toUpperCase()+".";			
		PDataParam param = PDataHelper.CreateTextData(präfix, "Anzeige", "");
		if (VorlagenVerwaltung.PDataBearbeiten(param, GetIgnoreKeyList()))
		{ m_data_view.AppendObject(param); OnPageChanged(); }		
	}
	/**
	 * Does nothing when no row is selected.
	 */
	public void OnDataRemove()
	{
		PDataParam selected_param = m_data_view.GetSelectedObject();
		if (selected_param != null)
		{ m_data_view.RemoveObject(selected_param); OnPageChanged(); }
	}		
	/**
	 * The page is marked changed only when the editor reports success.
	 */
	public void OnDataEdit()
	{
		PDataParam param = m_data_view.GetSelectedObject();
		if (VorlagenVerwaltung.PDataBearbeitenTypeChangeWithPassword(param, GetIgnoreKeyList()))
		{ OnPageChanged(); }
	}

	/**
	 * Builds a new list on each call: the foreign keys plus the keys of all rows now in the table,
	 * including the row being edited.
	 */
	private List<String> GetIgnoreKeyList()
	{
		List<String> ignore_list = new LinkedList<String>();
		ignore_list.addAll(m_fremde_key_list);
		ignore_list.addAll(PDataHelper.GetKeyList(m_data_view.GetObjectList()));
		return ignore_list;
	}
	
	/**
	 * Calls the base first, then sets the dirty flag and re-applies the global rule to the base
	 * combo.
	 */
	@Override
	public void OnPageChanged() 
	{ super.OnPageChanged(); m_changed = true; CheckGlobalesReferat(); }
	
	/**
	 * A global Referat has no base template, so the combo is forced to 'Keine' and disabled;
	 * unchecking only re-enables it and leaves 'Keine' selected.
	 */
	public void CheckGlobalesReferat()
	{
		if (IsGlobalesReferat()) 
		{ m_basis_vorlage_combo.SetCurrentFlag(FLAG__NO__BASIS); m_basis_vorlage_combo.SetEnabled(false); }
		else
		{ m_basis_vorlage_combo.SetEnabled(true); }
	}
	
	/**
	 * Order matters: m_referat_vorlage must be set before InitFremdeParamList, and the template
	 * must be removed from the combo before its stored base name is selected.
	 */
	public void SetReferatVorlageInfo(IObjectInfo vorlage)
	{
	    m_data_view.SetObjectList(vorlage.GetDataInfo(21805).GetPDataParamList());
	    m_aktenanlage_abfrage_check.SetChecked(vorlage.GetDatenBool(21808));
	    m_globales_referat_check.SetChecked(vorlage.GetDatenBool(21809));
	    m_referat_name = vorlage.GetDatenText(20303);
	    m_referat_vorlage = vorlage;
		m_old_global_check = m_globales_referat_check.IsChecked();
		m_basis_vorlage_combo.RemoveObject(vorlage); // Ein Referat darf nicht von sich selbst abhängen.
		String basisvorlage_text = vorlage.GetDatenText(21810);
		// An empty stored base name selects the 'Keine' flag.
		if (basisvorlage_text.isEmpty())								{ m_basis_vorlage_combo.SetCurrentFlag(FLAG__NO__BASIS); }
		else															{ m_basis_vorlage_combo.SetCurrentItemText(basisvorlage_text); }
		CheckGlobalesReferat();
		InitFremdeParamList(); // Parameter aus anderen Referatvorlagen addieren, damit nicht gleiche Parameter entstehen.
	}
	/**
	 * Both checkboxes are always written. The base template and the fields are written only when
	 * IsAktualisierungErforderlich holds. The fields are stored and the Akten updated only if the
	 * user confirms; on refusal the base template has already been set.
	 */
	public void GetReferatVorlageInfo(IObjectInfo referat_vorlage) throws Exception
	{
		referat_vorlage.SetDaten(21808, m_aktenanlage_abfrage_check.IsChecked());
		referat_vorlage.SetDaten(21809, m_globales_referat_check.IsChecked());
		if (IsAktualisierungErforderlich() == false) return;
		String referat = referat_vorlage.GetDatenText(20303);
		boolean sichtbares_referat = referat_vorlage.GetDatenBool(20308); 
		if (IsGlobalesReferat() || IsKeineBasisVorlage())					{ referat_vorlage.SetDaten(21810, ""); } // globale Referate und die Auswahl 'Keine' speichern keine Basisvorlage.
		else																{ referat_vorlage.SetDaten(21810, m_basis_vorlage_combo.GetCurrentItemText()); }
		if (SwingMessageDialog.Do(me_frage_datenfeld_ändern(referat, sichtbares_referat)) == Ergebnis.Button1)
		{
			List<PDataParam> data_list = ListHelper.CopyList(m_data_view.GetObjectList());
			referat_vorlage.SetDaten(21805, data_list);
			// Returns only after the worker thread has finished, because AktenAktualisieren joins
			// it.
			AktenAktualisieren(referat_vorlage); 
		}
	}

	private boolean IsGlobalesReferat()
	{ return m_globales_referat_check.IsChecked(); }
	public boolean IsKeineBasisVorlage()
	{ return (m_basis_vorlage_combo.GetCurrentFlag() == FLAG__NO__BASIS); }
	/**
	 * True after any edit, or when the global flag was off at load and is on now; switching global
	 * off on its own does not trigger an update.
	 */
	private boolean IsAktualisierungErforderlich()
	{ return (m_changed || ((m_old_global_check == false) && (m_globales_referat_check.IsChecked() == true))); }
	
	/**
	 * The values needed by the worker are read into locals before the runnable is built, so the
	 * thread only works on those captured values. Because of join() at the end, the caller waits
	 * for the whole update.
	 */
	private void AktenAktualisieren(IObjectInfo referat)
	{
		// Die Akten werden per Datenbankabfrage geholt und in einer Transaktion in einem eigenen Thread aktualisiert.
		IProgressHandler progress_handler = new EmptyProgressHandler();
		
		String referat_text = referat.GetDatenText(20303);
		boolean sichtbares_referat = referat.GetDatenBool(20308);
		boolean globales_referat = referat.GetDatenBool(21809);
		List<PDataParam> data_list = ReferatHelper.GetDataListUndBasislist(referat);
	
		ZenlatroSessionRunnable runnable = new ZenlatroSessionRunnable()
		{
			@Override
			public void RunThreadSafe() throws Exception
			{
				AkteQueryInfo akte_query = new AkteQueryInfo();
				akte_query.SetNurAkten();
				if ((sichtbares_referat == true) && (globales_referat == false)) // wenn Datenfelder für alle Akten gelten, dann wird die Suche nicht eingeschränkt indem nur Akten aus einem bestimmten Referat geholt werden.
				{ akte_query.SetReferat(referat_text); } 
				// The query for all matching Akten runs before the transaction starts.
				List<IObjectInfo> akte_list = Network.GetClientManager().GetQuery(new IQueryInfo[] { akte_query });
				int size = akte_list.size(); int current = 0;
				try
				{				
					// All writes share one transaction. Any exception rolls the transaction back
					// and is passed through the finished signal to OnError.
					Network.GetClientManager().StartTransaction();
					for (IObjectInfo akte : akte_list)
					{
						// Reports the count done before each Akte, e.g. with 3 Akten it sends 0,
						// 1, 2.
						progress_handler.SendProgress("", size, current);
						if ((sichtbares_referat == false) && (globales_referat == false)) // verborgenes Referat ändert *nur* die verborgene Parameterliste
						{ akte.SetDaten(9165, data_list); }
						else 										{ akte.SetDaten(9163, data_list); }
						current = current + 1;
					}
					Network.GetClientManager().EndTransaction();
				}
				catch (Exception e)
				{ Network.GetClientManager().RollbackTransaction(); EmitFinished(e); }
			}				
		};
		// Exceptions from the worker arrive here through the finished signal, with the exception
		// as the argument.
		runnable.ConnectFinished(this, "OnError()", Exception.class);		
		Thread thread = new Thread(runnable);		
		thread.start();
        try { thread.join(); } catch (InterruptedException e) { }
	}
	public void OnError(Exception e)
	{ SwingMessageDialog.Error(e); }
	
	@Override
	public String GetTitel()
	{ return "Weitere Datenfelder für das Referat"; }
    /**
     * Developers never see the warning. Other users see it until they confirm once, and any answer
     * other than 'Bearbeiten' sends the wizard back to its first page.
     */
    @Override
	public void OnPageActivate() 
	{ super.OnPageActivate(); if (LocalConfig.IsDeveloper()) { return; } if (m_warned) { return; }
	  if (SwingMessageDialog.Do(me_warnung()) != Ergebnis.Button1)	{ m_jump_to_first_page_signal.Emit(); }
	  else if (true)												{ m_warned = true; }
	 }	

}
