/*
 * Runs a full-text search page: each filter control (search text, excluded text, two date ranges,
 * content type, sort order) calls OnVolltextFiltern, which builds a VolltextQueryInfo and queues a
 * query runnable on the thread pool. The runnable's callback fills the lazy result view, whose
 * data-changed signal calls OnFinished to stop the wait timer and show the hit count. Selecting a
 * row enables the open buttons according to the row's owning browse object and, if the preview box
 * is checked, loads document page images into the print pane. Page activation and deactivation
 * load and save the preview flag, split divider, zoom and column settings in AnsichtConfig, and
 * connect or disconnect network callbacks. A preview-finished callback reruns the selection
 * handling.
 */
package de.zenlatro.gui.suchen;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.IZenlatroPageable;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.gui.action.MainActionManager;
import de.zenlatro.gui.control.VolltextLazyControl;
import de.zenlatro.gui.helper.PreviewDownloadHelper;
import de.zenlatro.gui.helper.PreviewPageableHelper;
import de.zenlatro.gui.verwaltung.GuiVerwaltung;
import de.zenlatro.jpa.helper.ZenlatroVolltextQueryRunnable;
import de.zenlatro.jpa.helper.VolltextQueryInfo;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.helper.PreviewHelper;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingHilfe;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import persistent.IObjectInfo;
import persistent.QPtAkte;
import persistent.QPtBrowse;
import persistent.QPtDocument;
import persistent.QPtOrdner;
import persistent.QPtPerson;

public class VolltextSearchPage extends Ui_VolltextSearchPage implements ISubPage, ICallbackListener
{
	/**
	 * Marks the "Alle Inhalte" type entry. Every real type entry uses flag 0 and is told apart by
	 * its text, so this value only has to differ from 0. IsKeineEingabe and GetVolltextQueryInfo
	 * both compare against it.
	 */
	private static final long						FLAG_ALLE = -321;
	
	ButtonControl									m_schliessen_button = new ButtonControl(fm_SchliessenButton);
	ButtonControl									m_akte_button = new ButtonControl(fm_ZurAkteButton);
	ButtonControl									m_oeffnen_button = new ButtonControl(fm_OeffnenButton);
	ButtonControl									m_hilfe_button = new ButtonControl(fm_HilfeButton);
	
	
	ComboControl									m_typ_combo = new ComboControl(fm_TypCombo);
	ComboControl									m_sortier_combo = new ComboControl(fm_SortierCombo);
	
	XDatumControl									m_von_anlage_datum = new XDatumControl(fm_VonAnlage);
	XDatumControl									m_bis_anlage_datum = new XDatumControl(fm_BisAnlage);
	XDatumControl									m_von_modify_datum = new XDatumControl(fm_VonModified);
	XDatumControl									m_bis_modify_datum = new XDatumControl(fm_BisModified);
	
	TextEditControl									m_enthalten_edit = new TextEditControl(fm_EnthaltenEdit, 500, 500);
	TextEditControl									m_nicht_enthalten_edit = new TextEditControl(fm_NichtEnthaltenEdit, 500, 500);
	
	SwingHilfe										m_hilfe = new SwingHilfe();
	
	VolltextLazyControl								m_object_view = new VolltextLazyControl(fm_ErgebnisView);
	
	/**
	 * While true, further calls to OnVolltextFiltern return before building or queuing a query.
	 */
	boolean											m_no_signal = false;

	/**
	 * Restarted by every query. If it fires before OnFinished stops it, OnWartenTimer shows the
	 * running message.
	 */
	TimerControl									m_warten_timer = new TimerControl(500, 1);
	
	ComponentControl	  							m_print_panel = new ComponentControl(fm_PreviewPanel);
	CheckBoxControl		 							m_vorschau_check = new CheckBoxControl(fm_VorschauCheck);
	LabelControl									m_preview_label = new LabelControl(fm_PreviewLabel);
	LabelControl									m_search_label = new LabelControl(fm_SearchLabel);
	
	/**
	 * Decides whether a new selection needs a fresh preview, and supplies the pageables shown in
	 * the print pane.
	 */
	PreviewPageableHelper							m_preview_helper = null;
	
	public VolltextSearchPage()
	{
		InitControls();
		InitView();
		InitPageable();
		InitPreviewPane();
		InitSlider();
		
		m_hilfe.SetHilfeParam(MainActionManager.GetHelpAction("Volltext.Suche"), m_hilfe_button);
	}
	
	private void InitPageable()
	{
		m_preview_helper = new PreviewPageableHelper();
	}
	
	public void InitSlider()
	{
		fm_ZoomSlider.addChangeListener(new ChangeListener()
		{
			@Override
			public void stateChanged(ChangeEvent e)
			{
				OnZoomStateChanged();
			}
		});
	}
	
	public void InitPreviewPane()
	{
		// The config holds a percentage, so a stored 150 becomes a zoom factor of 1.5f.
		PreviewHelper.InitPane(fm_PrintPane, GetZoomFactorFromConfig() / 100.f);
	}
	
	private void InitView()
	{
		m_object_view.SetNoDoubleClickAction();
		
		m_object_view.SetLeerText("Keine Inhalte gefunden");
		m_object_view.ConnectSelectionChanged(this, "OnSelectionChanged()");
		m_object_view.ConnectDoubleClicked(this, "OnOeffnen()");
		m_object_view.ConnectDataChanged(this, "OnFinished()");
		
		// For every entry except this one, GetVolltextQueryInfo passes GetCurrentFlagText to
		// set_typ. The shared flag 0 alone would not tell the types apart.
		m_typ_combo.AppendFlag(FLAG_ALLE, "Alle Inhalte");
		m_typ_combo.AppendFlag(0, "Akten", "akte");
		m_typ_combo.AppendFlag(0, "Anlagen", "anlageparam");
		m_typ_combo.AppendFlag(0, "Anrufe", "telefoneintrag");
		m_typ_combo.AppendFlag(0, "Anschriften", "anschrift");
		m_typ_combo.AppendFlag(0, "Aufgabe", "aufgabe");
		m_typ_combo.AppendFlag(0, "Bankverbindungen", "bankverbindung");
		m_typ_combo.AppendFlag(0, "Beteiligungen", "beteiligung");
		m_typ_combo.AppendFlag(0, "Dokumente", "document");
		m_typ_combo.AppendFlag(0, "E-Mail-Adresse", "mail");
		m_typ_combo.AppendFlag(0, "Forderungen", "forderung");
		m_typ_combo.AppendFlag(0, "Frist", "frist");
		m_typ_combo.AppendFlag(0, "Kostenanträge", "kostenantrag");
		m_typ_combo.AppendFlag(0, "Kostenberechnungen", "basisrechnung");
		m_typ_combo.AppendFlag(0, "Ordner", "ordner");
		m_typ_combo.AppendFlag(0, "Personen", "person");
		m_typ_combo.AppendFlag(0, "Rechnungen", "rechnung");
		m_typ_combo.AppendFlag(0, "Telefone u. Fax", "tefax");
		m_typ_combo.AppendFlag(0, "Termine", "termin");
		m_typ_combo.AppendFlag(0, "Titel", "titel");
		m_typ_combo.AppendFlag(0, "Verfahren", "instanz");
		m_typ_combo.AppendFlag(0, "Vermerke", "vermerk");
		m_typ_combo.AppendFlag(0, "Wiedervorlagen", "wiedervorlage");
		m_typ_combo.AppendFlag(0, "Zahlungen", "zahlung");
		m_typ_combo.AppendFlag(0, "Zeiten", "zeiteinheit");
		
		// flag values are the sort flags passed to the query
		m_sortier_combo.AppendFlag(0, "Relevanz im Dokument");
		m_sortier_combo.AppendFlag(4, "Änderungsdatum absteigend");
		m_sortier_combo.AppendFlag(3, "Änderungsdatum aufsteigend");
		m_sortier_combo.AppendFlag(2, "Anlagedatum absteigend");
		m_sortier_combo.AppendFlag(1, "Anlagedatum aufsteigend");
		
		m_warten_timer.ConnectTimer(this, "OnWartenTimer()");
	}
	
	public void InitControls()
	{
		// Each date is made deletable and then cleared, so it counts as undefined in
		// IsKeineEingabe until the user picks a date.
		m_von_anlage_datum.SetDeletable();
		m_von_anlage_datum.Delete();
		m_bis_anlage_datum.SetDeletable();
		m_bis_anlage_datum.Delete();
		m_von_modify_datum.SetDeletable();
		m_von_modify_datum.Delete();
		m_bis_modify_datum.SetDeletable();
		m_bis_modify_datum.Delete();
		
		m_von_anlage_datum.ConnectDatumChanged(this, "OnVolltextFiltern()");
		m_bis_anlage_datum.ConnectDatumChanged(this, "OnVolltextFiltern()");
		m_von_modify_datum.ConnectDatumChanged(this, "OnVolltextFiltern()");
		m_bis_modify_datum.ConnectDatumChanged(this, "OnVolltextFiltern()");
		
		m_von_anlage_datum.SetEmptyText("Keine Angabe");
		m_bis_anlage_datum.SetEmptyText("Keine Angabe");
		m_von_modify_datum.SetEmptyText("Keine Angabe");
		m_bis_modify_datum.SetEmptyText("Keine Angabe");
		
		// Typing in either text field reruns the search, just as the date, type and sort controls
		// do.
		m_enthalten_edit.ConnectTextEdited(this, "OnVolltextFiltern()", 300, 400);
		
		m_nicht_enthalten_edit.ConnectTextEdited(this, "OnVolltextFiltern()", 300, 400);
		
		m_typ_combo.ConnectActivated(this, "OnVolltextFiltern()");
		m_sortier_combo.ConnectActivated(this, "OnVolltextFiltern()");
		
		m_akte_button.ConnectClicked(this, "OnZurAkte()");
		m_oeffnen_button.ConnectClicked(this, "OnOeffnen()");
		
		m_vorschau_check.ConnectChecked(this, "OnVorschauChecked()");
	}
	
	public void OnVolltextFiltern()
	{
		// The input counts as empty only when both texts have fewer than two non-blank characters,
		// all four dates are undefined and the type is "Alle". In that case the view is cleared
		// and no query is queued.
		if (IsKeineEingabe())
		{
			m_object_view.SetLeerText("Bitte geben Sie einen Suchbegriff ein");
			m_object_view.ClearObjectSet();
			m_search_label.SetText("Kein Suchbegriff");
			return;
		}
		
		m_object_view.SetLeerText("Keine passenden Inhalte gefunden");
		
		if (m_no_signal)
		{
			return;
		}
		
		// Set before the query info is built, so a signal raised during that work cannot start a
		// second query.
		m_no_signal = true;
		
		VolltextQueryInfo volltext_query_info = GetVolltextQueryInfo();
		
		m_object_view.SetWortListe(volltext_query_info.GetFilterWordList());
		
		// The runnable's callback puts the result list into the view. The view's data-changed
		// signal then runs OnFinished, which is how the wait timer and progress get stopped.
		ZenlatroVolltextQueryRunnable query_thread = new ZenlatroVolltextQueryRunnable(this, volltext_query_info, list -> m_object_view.SetList(list));
		
		ZenlatroThreadPoolHelper.AddTask(query_thread);
		
		// If results arrive within the 400 delay, OnFinished stops the timer and no running
		// message is shown.
		m_warten_timer.Restart(400);
		
		m_no_signal = false;
	}
	
	public void OnWartenTimer()
	{
		m_object_view.GetProgressEmitter().SendMessage("Suche läuft ...");
		m_object_view.Redraw();
	}
	
	public void OnFinished()
	{
		m_warten_timer.Stop();
		m_object_view.GetProgressEmitter().StoppProgress();
		
		// For example, 37 rows give "37 Einträge gefunden", and an empty view gives "Keine
		// Treffer".
		int size = m_object_view.GetSize();
		if (size == 0)
		{
			m_search_label.SetText("Keine Treffer");
		}
		else
		{
			m_search_label.SetText(String.format("%s Einträge gefunden", size));
		}
	}
	
	private boolean IsKeineEingabe()
	{
		// Text is trimmed before counting, so "a " counts as no input while "ab" counts as input.
		return m_enthalten_edit.GetText().trim().length() < 2 &&
				m_nicht_enthalten_edit.GetText().trim().length() < 2 &&
				m_von_anlage_datum.IsUndefined() &&
				m_bis_anlage_datum.IsUndefined() &&
				m_von_modify_datum.IsUndefined() &&
				m_bis_modify_datum.IsUndefined() &&
				m_typ_combo.GetCurrentFlag() == FLAG_ALLE;
	};
	
	private VolltextQueryInfo GetVolltextQueryInfo()
	{
		VolltextQueryInfo volltext_query_info = new VolltextQueryInfo();
		
		// Both search strings are trimmed and lowercased before they go into the query.
		volltext_query_info.set_enthalten_string(m_enthalten_edit.GetText().trim().toLowerCase());
		volltext_query_info.set_nicht_enthalten_string(m_nicht_enthalten_edit.GetText().trim().toLowerCase());
		
		if (m_typ_combo.GetCurrentFlag() != FLAG_ALLE)
		{
			LogHelper.LogDebug("volltext search page typ: " + m_typ_combo.GetCurrentFlagText());
			volltext_query_info.set_typ(m_typ_combo.GetCurrentFlagText());
		}
		
		// The sort combo's flag values 0 to 4 go to the query as the sort flag. 0 means relevance.
		volltext_query_info.SetSortFlag((int) m_sortier_combo.GetCurrentFlag());
		// At most 1000 results are requested per search.
		volltext_query_info.SetMaxResult(1000);
		
		// Each from/to pair is checked before its dates are read into the query.
		m_von_anlage_datum.CheckBefore(m_bis_anlage_datum);
		m_von_modify_datum.CheckBefore(m_bis_modify_datum);
		
		// Lower bounds are moved to the start of their day and upper bounds to its end. A range
		// from one date to the same date therefore covers that whole day.
		volltext_query_info.set_von_anlage(m_von_anlage_datum.GetMyDate().TagAnfang().GetDate());
		volltext_query_info.set_bis_anlage(m_bis_anlage_datum.GetMyDate().TagEnde().GetDate());
		
		volltext_query_info.set_von_modify(m_von_modify_datum.GetMyDate().TagAnfang().GetDate());
		volltext_query_info.set_bis_modify(m_bis_modify_datum.GetMyDate().TagEnde().GetDate());
		
		return volltext_query_info;
	}
	
	public void OnZurAkte()
	{
		IObjectInfo select_info = m_object_view.GetSelectedLazyObject();
		if (select_info != null)
		{
			if (GuiVerwaltung.ShowContentInBrowse(select_info))
			{}
		}
	}
	
	private List<BufferedImage> GetVorschauImageFile(IObjectInfo selectinfo)
	{
		// Preview images are fetched only for documents. Any other object, or none, gives an empty
		// list.
		if (selectinfo != null && selectinfo.IsClass(QPtDocument.class))
		{
			return PreviewDownloadHelper.GetPreviewImageList(selectinfo);
		}
		
		return new LinkedList<BufferedImage>();
	}
	
	private void CheckVorschau(IObjectInfo selectinfo)
	{
		if (!m_vorschau_check.IsChecked())
		{
			return;
		}
		
		// The helper can skip the reload, for example when the preview for this selection is
		// already shown.
		if (!m_preview_helper.IsUpdateForPreviewRequired(selectinfo))
		{
			LogHelper.LogDebug("vorschau vermieden");
			return;
		}
		
		IZenlatroPageable pageable = m_preview_helper.GetPageable(selectinfo);
		// A pageable with no pages, including the one for a null selection, is replaced by the
		// helper's empty pageable. The label then tells "nothing selected" apart from "no
		// preview".
		if (pageable.getNumberOfPages() > 0)
		{
			fm_PrintPane.setPageable(pageable);
			m_preview_label.SetText("Vorschau");
		}
		else
		{
			if (selectinfo == null)
			{
				m_preview_label.SetText("Kein Dokument ausgewählt");
			}
			else
			{
				m_preview_label.SetText("Keine Vorschau verfügbar");
			}
			fm_PrintPane.setPageable(m_preview_helper.GetEmptyPageable());
		}
		
		// Scrolls back to the top-left corner, so a newly loaded preview starts at its beginning.
		fm_PrintPane.scrollRectToVisible(new java.awt.Rectangle(0, 0, 10, 10));
		fm_PrintPane.repaint();
	}
	
	public void ReadZoom()
	{
		// Applies the stored percentage to both the slider and the pane.
		int scale_faktor = GetZoomFactorFromConfig();
		
		fm_ZoomSlider.setValue(scale_faktor);
		SetZoom(scale_faktor);
	}
	
	private int GetZoomFactorFromConfig()
	{
		return AnsichtConfig.GetAnsichtConfig().GetVolltextVorschauZoom();
	}
	
	public void RememberZoom(int scale_factor)
	{
		// The stored value is read from the slider, not from the argument, so OnDeaktivatePage can
		// pass 0.
		AnsichtConfig.GetAnsichtConfig().SetVolltextVorschauZoom(fm_ZoomSlider.getValue());
	}
	
	protected void OnZoomStateChanged()
	{
		int scale_faktor = fm_ZoomSlider.getValue();
		
		SetZoom(scale_faktor);
		
		RememberZoom(scale_faktor);
	}
	
	public void SetZoom(int scale_faktor)
	{
		// The slider value is a percentage, so 75 zooms the pane to 0.75.
		fm_PrintPane.zoom(scale_faktor / 100.d);
	}
	
	public void OnVorschauChecked()
	{
		// Showing the preview restores the saved divider and reruns OnSelectionChanged to load a
		// preview for the current row.
		if (m_vorschau_check.IsChecked())
		{
			m_print_panel.SetVisible(true);
			fm_SplitPane.setDividerLocation(AnsichtConfig.GetAnsichtConfig().GetVolltextVorschauDevider());
			fm_ZoomSlider.setEnabled(true);
			OnSelectionChanged();
		}
		else
		{
			m_print_panel.SetVisible(false);
			// The divider is saved before it is moved to 1.0, which gives the result list the full
			// width while the preview is hidden.
			AnsichtConfig.GetAnsichtConfig().SetVolltextVorschauDevider(fm_SplitPane);
			fm_SplitPane.setDividerLocation(1.d);
			fm_ZoomSlider.setEnabled(false);
		}
	}
	
	public void OnOeffnen()
	{
		ZenlatroVolltextQueryRunnable.VolltextResult result = m_object_view.GetSelectedObject();
		if (result == null)
		{
			return;
		}
		
		IObjectInfo select_info = result.getObject();
		// local message id for opening the object
		if (select_info != null && select_info.SetLocalMessage(12628))
		{
			// When the opened object is a browse object, clicking the close button fires whatever
			// slot ConnectClose attached. Otherwise only the result row is refreshed.
			if (select_info.IsInstanceOf(QPtBrowse.class))
			{
				m_schliessen_button.DoKlick();
			}
			else
			{
				result.Refresh();
			}
		}
	}
	
	public void OnSelectionChanged()
	{
		IObjectInfo select_info = m_object_view.GetSelectedLazyObject();
		// With nothing selected, both buttons are disabled and CheckVorschau(null) clears the
		// preview.
		if (select_info == null)
		{
			m_akte_button.SetText("Akte öffnen");
			m_akte_button.SetEnabled(false);
			m_oeffnen_button.SetEnabled(false);
			CheckVorschau(null);
			return;
		}
		
		// object id of the owning browse object (Akte, Ordner or Person)
		IObjectInfo browse_info = select_info.GetDatenObject(1908);
		// Without an owning object, the row can still be opened directly, but there is nothing to
		// open in the browser. If the owner is of a class not listed below, the buttons keep their
		// previous state.
		if (browse_info == null)
		{
			m_akte_button.SetText("Akte öffnen");
			m_akte_button.SetEnabled(false);
			m_oeffnen_button.SetEnabled(true);
		}
		else if (browse_info.IsClass(QPtAkte.class))
		{
			m_akte_button.SetText("Akte öffnen");
			m_akte_button.SetEnabled(true);
			m_oeffnen_button.SetEnabled(true);
		}
		else if (browse_info.IsClass(QPtOrdner.class))
		{
			m_akte_button.SetText("Ordner öffnen");
			m_akte_button.SetEnabled(true);
			m_oeffnen_button.SetEnabled(true);
		}
		else if (browse_info.IsClass(QPtPerson.class))
		{
			m_akte_button.SetText("Person öffnen");
			m_akte_button.SetEnabled(true);
			m_oeffnen_button.SetEnabled(true);
		}
		
		CheckVorschau(select_info);
	}
	
	@Override
	public void ConnectClose(Object receiver, String slot)
	{
		// The close button's click goes to the given receiver. OnOeffnen relies on this through
		// DoKlick.
		m_schliessen_button.ConnectClicked(receiver, slot);
	}
	
	@Override
	public void OnDrucken()
	{}
	
	@Override
	public void OnInitAnwender()
	{}
	
	@Override
	public void OnExitAnwender()
	{}
	
	@Override
	public void OnAktivatePage()
	{
		// The search runs first with the current field values. After that, column settings, the
		// preview flag, divider and zoom are loaded, and OnVorschauChecked applies the preview
		// state.
		OnVolltextFiltern();
		
		m_object_view.CheckGlasPane();
		m_object_view.LoadSpalteInfoParam(this);
		
		m_vorschau_check.SetChecked(AnsichtConfig.GetAnsichtConfig().IsVolltextVorschau());
		
		fm_SplitPane.setDividerLocation(AnsichtConfig.GetAnsichtConfig().GetVolltextVorschauDevider());
		
		ReadZoom();
		
		OnVorschauChecked();
		
		// Registers for network callbacks so that OnCallbackMessage receives preview-finished
		// messages. OnDeaktivatePage disconnects again.
		Network.GetClientManager().ConnectCallbackMessage(this);
	}
	
	@Override
	public void OnDeaktivatePage()
	{
		m_object_view.RemoveGlassPane();
		m_object_view.SaveSpalteInfoParam(this);
		
		RememberZoom(0);
		
		// The preview flag is always saved. The divider is saved only while the preview is shown,
		// because hiding it moves the divider to 1.0.
		AnsichtConfig.GetAnsichtConfig().SetVolltextVorschau(m_vorschau_check.IsChecked());
		if (m_vorschau_check.IsChecked())
		{
			AnsichtConfig.GetAnsichtConfig().SetVolltextVorschauDevider(fm_SplitPane);
		}
		Network.GetClientManager().Disconnect(this);
	}
	
	@Override
	public JButton GetDefaultButton()
	{
		return (JButton) m_schliessen_button.GetComponent();
	}
	
	@Override
	public void FreeAll()
	{}
	
	/**
	 * State, deletion and lock changes are ignored by this page.
	 */
	public void OnClassStateChanged(Collection<String> klasse)
	{}
	
	public void OnObjectStateChanged(Collection<ZenlatroUID> uid)
	{}
	
	public void OnObjectDeletedChanged(Collection<ZenlatroUID> uid)
	{}
	
	public void OnObjectLockChanged(Collection<ZenlatroUID> lock_list, boolean lock)
	{}
	
	public void OnCallbackMessage(Collection<String> message_list)
	{
		if (message_list.contains("MESSAGE_PREVIEW_FINISHED"))
		{
			// A finished preview is picked up by rerunning the selection handling through
			// SwingBasic.Run, so CheckVorschau can ask the helper again for the current row.
			SwingBasic.Run(() -> OnSelectionChanged());
		}
	}
}
