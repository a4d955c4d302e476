/*
 * Shows the correction basket of the outgoing-mail workflow, which is the basket with id
 * PW_ID_KORREKTURKORB. The page has a document table, an attachment table for the selected
 * document, and a zoomable preview pane. SetDisplayParam stores a filter and calls OnFiltern.
 * OnFiltern queries the basket on a pool thread and passes the result to SetFilterAnsicht on the
 * Swing thread. SetFilterAnsicht fills the table, restores the selection and runs
 * OnDocumentSelectionChanged, which refreshes the buttons, the preview and the attachments. Menu
 * items and table events reach their handlers by method-name strings. The preview helper and the
 * filter are fields shared by all handlers, and the zoom is kept in AnsichtConfig.
 */
package de.zenlatro.gui.postausgang;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.IZenlatroPageable;
import de.zenlatro.core.helper.ISpalteInfo;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.control.AnlageParamControl;
import de.zenlatro.gui.fenster.PostworkflowAuswahlDialog;
import de.zenlatro.gui.helper.DocAnlagenMenuHelper;
import de.zenlatro.gui.helper.DocFarbMenuHelper;
import de.zenlatro.gui.helper.PreviewPageableHelper;
import de.zenlatro.gui.postausgang.control.PostkorbContentTable;
import de.zenlatro.gui.postausgang.control.PostworkflowDisplayFilter;
import de.zenlatro.gui.postausgang.helper.KorbAnsichtHelper;
import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.gui.verwaltung.PostVerwaltung;
import de.zenlatro.gui.verwaltung.PostworkflowVerwaltung;
import de.zenlatro.gui.verwaltung.WorkflowVerwaltung;
import de.zenlatro.helper.PopHelper;
import de.zenlatro.jpa.helper.KorbContentHelper;
import de.zenlatro.jpa.helper.KorbQueryInfo;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.verwaltung.AnlagenVerwaltung;
import de.zenlatro.jpa.verwaltung.PostworkflowVerwaltungCore;
import de.zenlatro.jpa.verwaltung.WorkflowVerwaltungCore;
import de.zenlatro.swing.components.MessagePopup;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.helper.PreviewHelper;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.helper.WidgetHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.Rectangle;
import java.util.Collection;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import persistent.IObjectInfo;
import persistent.KorbContentParam;
import persistent.dto.KorbDTO;

/**
 * Implements the sub-page callbacks of PostausgangKorbWindow: activation, display filter, lock
 * changes and content selection. These are grouped near the end of the class.
 */
public class PostWorkflowKorrekturPage extends Ui_PostWorkflowKorrekturPage implements PostausgangKorbWindow.IKorbSubPage
{
	/**
	 * Keys under which the column layouts are loaded in Init and saved in OnExitAnwender. There
	 * are two keys so that the document table and the attachment table keep separate layouts.
	 */
	private static final String SPALTE_IDENTIFIER_DOK = "dok";
	private static final String SPALTE_IDENTIFIER_ANLAGE = "anlage";

	/**
	 * Created in InitPageable. CheckVorschauState dereferences it, so it must exist before any
	 * selection, click or OnVorschauChecked triggers a preview.
	 */
	protected PreviewPageableHelper m_preview_helper = null;

	/**
	 * Field initializers run after the superclass constructor, so the fm_ components they wrap are
	 * read at that point.
	 */
	protected ButtonControl m_doc_bearbeitern_button = new ButtonControl(fm_DokBearbeiten);
	protected ButtonControl m_doc_entfernen_button = new ButtonControl(fm_DokEntfernen);
	protected ButtonControl m_weiter_button = new ButtonControl(fm_WeiterButton);
	protected PostkorbContentTable m_documentTableControl = new PostkorbContentTable(fm_DocumentView);
	protected AnlageParamControl m_anlageControl = new AnlageParamControl(fm_AnlageView);

	/**
	 * Default filter until SetDisplayParam replaces it. OnFiltern and SetFilterAnsicht both read
	 * whichever instance is current.
	 */
	protected PostworkflowDisplayFilter m_filter = new PostworkflowDisplayFilter();

	private ButtonControl m_pop_button_control = new ButtonControl(fm_PopupButton);
	private ComponentControl<JPanel> m_zoom_panel = new ComponentControl<>(fm_ZoomPanel);

	/**
	 * InitPageable runs before ReadZoom, and InitSlider runs before it as well. ReadZoom's slider
	 * update therefore already passes through the zoom listener.
	 */
	public PostWorkflowKorrekturPage()
	{
		Init();
		InitPreviewPane();
		InitPageable();
		InitSlider();
		InitDivider();
		ReadZoom();
	}

	@Override
	public void OnInitAnwender()
	{
		// OnVorschauChecked sets the split divider to the saved location, and the next line then
		// overrides it with the start location. On entry the start location wins.
		ReadZoom();
		OnVorschauChecked();

		fm_SplitPane.setDividerLocation(PostAnsicht.GetStartLocation());
		fm_LeftSplitPanel.setDividerLocation(.7F);
	}

	@Override
	public void OnExitAnwender()
	{
		// Saves both table layouts under the keys that Init loads them from, so the column layout
		// survives to the next session.
		m_documentTableControl.SaveSpalteInfoParam(this, SPALTE_IDENTIFIER_DOK);
		m_anlageControl.SaveSpalteInfoParam(this, SPALTE_IDENTIFIER_ANLAGE);

		RememberZoom(0);

		// Empties both tables so that stale documents and attachments are not shown before the
		// next filter load.
		ClearContent();
	}

	private void ClearContent()
	{
		m_documentTableControl.ClearAll();
		m_anlageControl.ClearAll();
	}

	private void InitDivider()
	{
	}

	private void Init()
	{
		// Handlers are bound by method-name string, so renaming any On... method also requires
		// changing the matching string here or in the popup menus.
		m_doc_bearbeitern_button.ConnectClicked(this, "OnDocumentOeffnen()");
		m_doc_entfernen_button.ConnectClicked(this, "OnDokEntfernen()");
		m_weiter_button.ConnectClicked(this, "OnWeiter()");

		m_documentTableControl.ClearSpalten();
		m_documentTableControl.SetNoSort();
		m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("", 5634, 0, 48, 48).SetIconFlag(15712)).SetValue(korb -> KorbContentHelper.GetIcon(korb));
		m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Datum u. Zeit", 11304, 5, 120, 150).Hide()).SetValue(korb -> KorbContentHelper.GetDocDatumZeit(korb));
		m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Typ", 11313, 15).Hide()).SetValue(korb -> KorbContentHelper.GetDocTyp(korb));
		m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("AZ.", 11359, 20).Hide()).SetValue(korb -> KorbContentHelper.GetDocAktenzeichen(korb));
		m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("In Sachen", 11366, 40).Hide()).SetValue(korb -> KorbContentHelper.GetDocAkteInsachen(korb));
		m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 11300, 40)).SetValue(korb -> KorbContentHelper.GetDocName(korb));
		m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Empfänger", 11306, 15)).SetValue(korb -> KorbContentHelper.GetDocEmpfänger(korb));
		m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("SafeID", 11380, 10).Hide()).SetValue(korb -> KorbContentHelper.GetDocIsSafeIDOderVorschlag(korb));
		m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Unterzeichner", 11305, 15)).SetValue(korb -> KorbContentHelper.GetDocUnterzeichner(korb));
		m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Postausgang", 11377, 15)).SetValue(korb -> KorbContentHelper.GetDocPostworkflowInhaber(korb));
		m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Größe", 11378, 10).SetAlignRight()).SetValue(korb -> KorbContentHelper.GetDocSize(korb, true));
		m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Suffix", 11373, 10).Hide()).SetValue(korb -> KorbContentHelper.GetDocSuffix(korb));
		m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("M", 5634, 0, 27, 27).SetIconFlag(15725).SetHide(true).NoSort()).SetValue(korb -> KorbContentHelper.GetDocMarkierungIcon(korb, SwingSizeHelper.PI_20));

		// The only editable column. Its text is derived from the content's state through
		// GetTodoText. An edit fires the data-changed signal, which reaches OnTodoChanged, and
		// that stores the modified rows.
		ISpalteInfo korb_editor = m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Nächste Schritte", 502, 20).SetEditable(true)).SetValue(korb -> PostworkflowVerwaltungCore.GetTodoText(korb.GetState()));
		m_documentTableControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("S", 5634, 0, 27, 27).SetIconFlag(1200)).SetValue(korb -> PostworkflowVerwaltung.GetIconForContent(korb));
		// Registers the editable column as the to-do editor, together with the listed step keys.
		m_documentTableControl.SetTodoEditorSpalte(korb_editor, "KORREKTUR_KORRIGIEREN", "ALLE_BEARBEITEN", "KORREKTUR_PRÜFEN", "WEITER_AUSFERTIGUNGKORB", "WEITER_BRIEFKORB", "WEITER_SIGNATURKORB");

		m_documentTableControl.SetCheckForBeaSupport();
		m_documentTableControl.SetIconFlag(1, 15712);
		// Loaded after every AddSpalte call, so the saved layout can address the complete column
		// set.
		m_documentTableControl.LoadSpalteInfoParam(this, SPALTE_IDENTIFIER_DOK);
		m_documentTableControl.SetNoDoubleClickAction();
		m_documentTableControl.ConnectSelectionChanged(this, "OnDocumentSelectionChanged()");
		m_documentTableControl.ConnectRightButton(this, "OnDocumentMenu()");
		m_documentTableControl.ConnectDoubleClicked(this, "OnDocumentOeffnen");
		m_documentTableControl.ConnectClicked(this, "OnDocumentSingleClicked()");
		// Edits in the to-do column are written back through OnTodoChanged.
		m_documentTableControl.ConnectDataChanged(this, "OnTodoChanged()");
		m_documentTableControl.SetChangeFocusColor();

		m_anlageControl.ConnectSelectionChanged(this, "OnAnlageSelectionChanged()");
		m_anlageControl.ConnectRightButton(this, "OnAnlageMenu()");
		m_anlageControl.ConnectDoubleClicked(this, "OnAnlageDoubleClicked()");
		m_anlageControl.LoadSpalteInfoParam(this, SPALTE_IDENTIFIER_ANLAGE);

		// Clicking the zoom button opens the slider panel as a popup instead of showing it inline.
		m_pop_button_control.ConnectClicked(this, "OnZoomPopup");
	}

	public void InitPreviewPane()
	{
		// The config holds a percentage, and the pane takes a factor. For example, a stored 80
		// becomes 80 / 100f = 0.8.
		PreviewHelper.InitPane(fm_PrintPane, GetZoomFactorFromConfig() / 100f);
	}

	private void InitPageable()
	{
		m_preview_helper = new PreviewPageableHelper();
	}

	public void InitSlider()
	{
		// Every slider change goes through OnZoomStateChanged. That also covers the setValue in
		// ReadZoom, so each change is applied and written back to the config at once.
		fm_ZoomSlider.addChangeListener(new ChangeListener()
		{
			@Override
			public void stateChanged(ChangeEvent e)
			{
				OnZoomStateChanged();
			}
		});
	}

	/**
	 * Shared by documents and attachments, both of which are shown in the same print pane. It
	 * returns early when the helper reports that the given object needs no new preview. This
	 * avoids rebuilding the pageable on repeated selection events.
	 */
	private void CheckVorschauState(IObjectInfo selectinfo)
	{
		if (!m_preview_helper.IsUpdateForPreviewRequired(selectinfo))
		{
			LogHelper.LogDebug("vorschau vermieden");
			return;
		}

		IZenlatroPageable pageable = m_preview_helper.GetPageable(selectinfo);

		// A result with zero pages is replaced by the helper's empty pageable, so the previous
		// object's pages do not stay visible.
		if (pageable.getNumberOfPages() > 0)
		{
			fm_PrintPane.setPageable(pageable);
		} else
		{
			fm_PrintPane.setPageable(m_preview_helper.GetEmptyPageable());
		}

		// Scrolls to the top-left corner so that a newly shown object starts at its first page.
		fm_PrintPane.scrollRectToVisible(new Rectangle(0, 0, 10, 10));
		fm_PrintPane.repaint();
	}

	public void ReadZoom()
	{
		int scale_faktor = GetZoomFactorFromConfig();

		// setValue fires the listener only when the value actually changes. SetZoom is therefore
		// called explicitly so that the pane matches the config even when the slider already held
		// that value.
		fm_ZoomSlider.setValue(scale_faktor);
		SetZoom(scale_faktor);
	}

	private int GetZoomFactorFromConfig()
	{
		return AnsichtConfig.GetAnsichtConfig().GetKorrekturVorschauZoom();
	}

	public void SetZoom(int scale_faktor)
	{
		// Divides by 100.0 rather than 100 so that values below 100 keep their fraction. For
		// example, 75 gives 0.75 instead of 0.
		fm_PrintPane.zoom(scale_faktor / 100.0);
	}

	public void RememberZoom(int scale_factor)
	{
		// Stores the slider's current position, which ReadZoom and InitPreviewPane later read back
		// from the config.
		AnsichtConfig.GetAnsichtConfig().SetKorrekturVorschauZoom(fm_ZoomSlider.getValue());
	}

	private IObjectInfo GetSelectedDocument()
	{
		// Maps the selected table row to its document object. All callers treat a null result as
		// meaning that nothing is selected.
		KorbContentParam content=m_documentTableControl.GetSelectedObject();
		return WorkflowVerwaltungCore.GetObjectFromKorb(content);
	}

	private void OnVorschauChecked()
	{
		fm_SplitPane.setDividerLocation(PostAnsicht.GetDividerLocation());
		fm_ZoomSlider.setEnabled(true);

		// Previews whatever document is selected at that moment.
		CheckVorschauState(GetSelectedDocument());
	}

	/**
	 * The central refresh after a document selection changes. SetFilterAnsicht and
	 * OnObjectLockChanged also call it, so reloads and lock changes re-evaluate the buttons, the
	 * preview and attachment editability.
	 */
	public void OnDocumentSelectionChanged()
	{
		IObjectInfo selectinfo = GetSelectedDocument();

		CheckButtonState(selectinfo);
		CheckVorschauState(selectinfo);

		// Attachments of a row that the table reports as disabled are still listed, but the
		// attachment table is switched off for them.
		boolean editable = !m_documentTableControl.IsDisabled(selectinfo);
		CheckAnlagenView(selectinfo, editable);
	}

	private void CheckAnlagenView(IObjectInfo selectinfo, boolean editable)
	{
		if (selectinfo != null)
		{
			// Replaces the attachment list with the selected document's object list for that type
			// code. The per-attachment cache is cleared only after this, so the cleared entries
			// belong to the new list.
			m_anlageControl.SetObjectList(selectinfo.GetObjectInfoList(18768));
			ClearCacheOfAnlage();

			m_anlageControl.SetEnabled(editable);
		} else
		{
			// With no document selected, the list is emptied and the table is re-enabled, so a
			// previous disabled state does not linger.
			m_anlageControl.ClearObjectSet();
			m_anlageControl.SetEnabled(true);
		}
	}

	private void ClearCacheOfAnlage()
	{
		for (IObjectInfo anlage : m_anlageControl.GetObjectList())
		{
			anlage.ClearCache(9009L);
		}
	}

	/**
	 * Both document buttons follow the selection: they are enabled exactly when a document is
	 * selected.
	 */
	private void CheckButtonState(IObjectInfo selectinfo)
	{
		if (selectinfo == null)
		{
			m_doc_bearbeitern_button.SetEnabled(false);
			m_doc_entfernen_button.SetEnabled(false);
		} else
		{
			m_doc_bearbeitern_button.SetEnabled(true);
			m_doc_entfernen_button.SetEnabled(true);
		}
	}

	public void OnAnlageSelectionChanged()
	{
		// Selecting an attachment clears one cache entry on it and then shows it in the same
		// preview pane that documents use.
		IObjectInfo anlage = GetSelectedAnlage();

		if (anlage != null)
		{
			anlage.ClearCache(9008L);
			CheckVorschauState(anlage);
		}
	}

	public void OnAnlageMenu()
	{
		IObjectInfo anlage = GetSelectedAnlage();

		// The menu is offered only when an attachment is selected, so its handlers normally start
		// with a selection.
		if (anlage != null)
		{
			PopmenuControl popmenu = new PopmenuControl();
			popmenu.AddMenuItem("Anlage öffnen", this, "OnAnlageDoubleClicked()");
			popmenu.AddMenuItem("Original zeigen", this, "OnAnlageOriginalZeigen()");
			popmenu.AddSeparator();
			popmenu.AddMenuItem("Anlage aktualisieren", this, "OnAnlageAktualisieren()");
			popmenu.AddMenuItem("Anlage bearbeiten", this, "OnAnlageBearbeiten()");
			popmenu.AddMenuItem("Anlage entfernen", this, "OnAnlageEntfernen()");

			popmenu.ShowPopup(m_anlageControl.GetComponent());
		}
	}

	public void OnAnlageOriginalZeigen()
	{
		IObjectInfo anlage = GetSelectedAnlage();

		if (anlage != null)
		{
			// OnAnlageOriginalZeigen, OnAnlageDoubleClicked and OnAnlageEntfernen only send a
			// local message code to the attachment object. The effect is decided by that object,
			// not by this page.
			anlage.SetLocalMessage(12630);
		}
	}

	public void OnAnlageDoubleClicked()
	{
		IObjectInfo anlage = GetSelectedAnlage();

		if (anlage != null)
		{
			anlage.SetLocalMessage(12628);
		}
	}

	private IObjectInfo GetSelectedAnlage()
	{
		return m_anlageControl.GetSelectedObject();
	}

	protected void OnZoomStateChanged()
	{
		// Applies the slider value to the preview and persists it. With value 150, the pane zooms
		// to 1.5 and 150 is stored.
		int scale_faktor = fm_ZoomSlider.getValue();

		SetZoom(scale_faktor);
		RememberZoom(scale_faktor);
	}

	public void OnDokZurAkte()
	{
		IObjectInfo doc = GetSelectedDocument();
		if (doc != null)
		{
			// Sends the same message code that OnAnlageOriginalZeigen sends, but to the selected
			// document.
			doc.SetLocalMessage(12630);
		}
	}

	public void OnZoomPopup()
	{
		// Closes any popup that is still open before registering the new one.
		PopHelper.CheckPopupClosed();

		JButton button = (JButton) m_pop_button_control.GetComponent();
		JComponent parent = (JComponent) button.getParent();

		JPanel zoom_panel = m_zoom_panel.GetComponent();
		// Anchors the zoom panel to the bottom-right corner of the button's parent, inset by
		// PI_12. For example, a 400×300 parent and a 120×40 panel give x = 280 − PI_12 and y = 260
		// − PI_12. The close callback lets PopHelper forget the popup.
		PopHelper.SetPopup(new MessagePopup(parent, zoom_panel, MessagePopup.Modus.Regular).SetLocation(parent.getWidth() - zoom_panel.getWidth() - SwingSizeHelper.PI_12, parent.getHeight() - zoom_panel.getHeight() - SwingSizeHelper.PI_12).SetCloseButton(false).SetRound(6, 4).ConnectClose(() -> PopHelper.OnPopupClosed()).Show());
	}

	//---   D O K U M E N T    A K T I O N E N   ------------------------------------------------------------------------------------------------------------------------

	protected static MessageInfo me_doc_entfernen(IObjectInfo doc)
	{
		// Uses the document's item text for code 11300, the same code as the "Bezeichnung" column,
		// to name the document in the question.
		String hinweis = StringHelper.Format("Möchten Sie das Dokument '%s' nebst Anhang aus dem Postausgang entfernen?", doc.GetItemText(11300));
		return new MessageInfo("Dokument entfernen", hinweis, "Entfernen", "Abbruch", Modus.Frage);
	}

	public void OnDokEntfernen()
	{
		IObjectInfo doc = GetSelectedDocument();
		if (doc == null)
		{
			return;
		}

		// If this call reports true, removal ends there without asking the user.
		if(WorkflowVerwaltung.CheckAndCleanEmptyKorb(m_documentTableControl.GetSelectedObject()))
		{
			return;
		}

		// Button1 is the "Entfernen" button. Abbruch or closing the dialog leaves the document in
		// place.
		if (SwingMessageDialog.Do(me_doc_entfernen(doc)) == Ergebnis.Button1)
		{
			PostworkflowVerwaltungCore.RemoveDokument(doc);
		}
	}

	public void OnWeiter()
	{
		// Only rows the table reports as enabled take part. Rows outside the user's
		// responsibility, disabled in SetFilterAnsicht, are skipped.
		List<KorbContentParam> enabled_content_list=m_documentTableControl.GetEnabledList();
		// The size helper checks the documents and may change their state first. The workflow runs
		// only if automatic to-dos remain after that check.
		if(new BeaDocumentSizeHelper(enabled_content_list).CheckSizeAndChangeState().IsAutoTodoAfterCheck())
		{
			PostworkflowVerwaltung.WorkflowAusführen(enabled_content_list,"Korrekturkörbchen","Automatisches Ausführen der Aufgaben des Korrekturkörbchens");
		}
	}

	public void OnDocumentMenu()
	{
		PopmenuControl popmenu = new PopmenuControl();

		IObjectInfo doc = GetSelectedDocument();

		// With no selection, the menu holds only the list and layout entries. Disabled rows get
		// only "Zur Akte" in addition.
		if (doc != null)
		{
			boolean is_disabled = m_documentTableControl.IsDisabled(doc);
			// The boolean returned for this message code decides between the open-document entries
			// (close, bring to front) and the closed-document entries (correct, remove).
			boolean geöffnet= doc.SetLocalMessage(12640);
			if (!is_disabled)
			{
				if(geöffnet)
				{
					popmenu.AddMenuItem("Dokument schließen", this, "OnDocumentSchliessen()");
					popmenu.AddMenuItem("Dokument nach vorne", this, "OnDocumentTop()");
					new DocAnlagenMenuHelper(popmenu, doc).AddAnlagenMenu();
					popmenu.AddSeparator();
				}
				else
				{
					popmenu.AddMenuItem("Dokument korrigieren", this, "OnDocumentOeffnen()");
					popmenu.AddMenuItem("Dokument entfernen", this, "OnDokEntfernen");
					new DocAnlagenMenuHelper(popmenu, doc).AddAnlagenMenu();
					popmenu.AddSeparator();
				}

				new DocFarbMenuHelper(popmenu, doc).AddFarbMenu();
				JMenu direkt_menu = popmenu.AddMenu("Dokument verschieben");
				popmenu.AddMenuItem(direkt_menu, "In den Ausfertigungskorb", this, "OnDirektAusfertigung()");
				// Moving to the signature basket is allowed only when a beA connection exists for
				// this document. Direct beA sending below only checks for any connection.
				popmenu.AddMenuItem(direkt_menu, "In den Signaturkorb", this, "OnDirektSignatur()").setEnabled(PostworkflowVerwaltung.IsBeaConnectionForDoc(doc));
				popmenu.AddSeparator(direkt_menu);
				popmenu.AddMenuItem(direkt_menu, "Direkt ans beA-Postfach senden", this, "OnDirektBeaSenden()").setEnabled(PostworkflowVerwaltung.IsBeaConnection());
				popmenu.AddMenuItem(direkt_menu, "Direkt zum Brief-Versand geben", this, "OnDirektBriefSenden()");
				popmenu.AddSeparator(direkt_menu);
				popmenu.AddMenuItem(direkt_menu, "Einem anderen Postworkflow zuordnen", this, "OnMovePostworkflow");
			}

			popmenu.AddMenuItem("Zur Akte", this, "OnDokZurAkte()");
			popmenu.AddSeparator();
		}

		popmenu.AddMenuItem("Dokumentliste", this, "OnListeDrucken()");
		popmenu.AddMenuItem("Darstellung", m_documentTableControl, "SlotOnColumnDialog");

		popmenu.ShowPopup(m_documentTableControl.GetComponent());
	}

	public void OnDirektAusfertigung()
	{
		KorbContentParam selected = m_documentTableControl.GetSelectedObject();
		if (selected != null)
		{
			PostVerwaltung.AddAusfertigungKorb(selected);
		}
	}

	public void OnDirektSignatur()
	{
		KorbContentParam selected = m_documentTableControl.GetSelectedObject();
		if (selected != null)
		{
			PostVerwaltung.AddSignaturKorb(selected);
		}
	}

	public void OnDirektBeaSenden()
	{
		KorbContentParam selected = m_documentTableControl.GetSelectedObject();
		if (selected != null)
		{
			// The basket and the document are resolved by UID from the selected row, and the
			// workflow is read from the basket's data. These three objects are what the
			// direct-send calls need.
			IObjectInfo korb=Network.GetClientManager().GetObjectInfoFromZenlatroUID(selected.GetKorbUID());
			IObjectInfo workflow=korb.GetDatenObject(22306);
			IObjectInfo doc=Network.GetClientManager().GetObjectInfoFromZenlatroUID(selected.GetContentUID());

			PostVerwaltung.SendBeaFromLocal(workflow, doc);
		}
	}

	public void OnDirektBriefSenden()
	{
		KorbContentParam selected = m_documentTableControl.GetSelectedObject();
		if (selected != null)
		{
			IObjectInfo korb=Network.GetClientManager().GetObjectInfoFromZenlatroUID(selected.GetKorbUID());
			IObjectInfo workflow=korb.GetDatenObject(22306);
			IObjectInfo doc=Network.GetClientManager().GetObjectInfoFromZenlatroUID(selected.GetContentUID());

			PostVerwaltung.SendBriefDirekt(workflow, doc);
		}
	}

	public void OnMovePostworkflow()
	{
		IObjectInfo selected_object = GetSelectedDocument();
		if (selected_object != null)
		{
			// The document's current post workflow is removed from the choices, so the dialog
			// offers only other workflows.
			IObjectInfo eigener_workflow = selected_object.GetDatenObject(18722);
			PostworkflowAuswahlDialog workflow_auswahl_dialog = new PostworkflowAuswahlDialog();

			List<IObjectInfo> alle_workflows = PostworkflowVerwaltung.GetAllePostworkflowList();
			alle_workflows.remove(eigener_workflow);
			workflow_auswahl_dialog.SetPostworkflowList(alle_workflows);
			if (workflow_auswahl_dialog.Exec() == SwingMyWizard.ReturnCode.ok)
			{
				IObjectInfo new_workflow = workflow_auswahl_dialog.GetSelectedWorkflow();
				// Passes the same basket id that OnFiltern queries, which identifies this
				// correction basket as the move's origin.
				PostworkflowVerwaltung.ChangeWorkflow(selected_object, new_workflow, "PW_ID_KORREKTURKORB");
			}
		}
	}

	public void OnDocumentOeffnen()
	{
		IObjectInfo doc = GetSelectedDocument();
		if (doc == null)
		{
			return;
		}

		// Disabled rows cannot be opened for correction. OnDocumentTop skips this check, but it is
		// reached only from the menu branch for non-disabled, opened documents.
		if (m_documentTableControl.IsDisabled(doc))
		{
			return;
		}

		DocumentVerwaltung.DocumentOeffnenImPostworkflow(doc);
	}

	public void OnDocumentTop()
	{
		IObjectInfo doc = GetSelectedDocument();
		if (doc != null)
		{
			DocumentVerwaltung.DocumentOeffnenImPostworkflow(doc);
		}
	}

	//---  P D F    S C H L I E S S E N   -----------------------------------------------------------------------

	protected static MessageInfo me_hinweis_pdf()
	{
		MessageInfo me = new MessageInfo("PDF Dokument freigeben", "<p>Bitte beachten Sie, dass Änderungen an dem PDF-Dokument <span style=\"font-weight:bold;color:b00000\">von jetzt an</span> nicht mehr in Zenlatro übernommen werden.</p><p style=\"margin-top:3px;\">Schließen Sie gegebenenfalls vorsorglich das noch geöffnete PDF-Dokument manuell.</p>", "OK", Modus.Hinweis);
		me.SetExtraSize(20);

		return me;
	}

	public void OnDocumentSchliessen()
	{
		IObjectInfo docinfo = GetSelectedDocument();
		if (docinfo != null)
		{
			// PDF documents first get a notice about further edits to the file before the close
			// message is sent. Other suffixes are closed without the notice.
			if ("pdf".equalsIgnoreCase(docinfo.GetDatenText(18737)))
			{
				SwingMessageDialog.Do(me_hinweis_pdf());
			}

			docinfo.SetLocalMessage(12674);
		}
	}

	public void OnDocumentSingleClicked()
	{
		IObjectInfo selectinfo = GetSelectedDocument();

		CheckVorschauState(selectinfo);

		// A single click switches the preview back to the document. The attachment selection is
		// cleared so that it no longer implies an attachment preview.
		m_anlageControl.ClearSelection();
	}

	//---  A N L A G E N     A K T I O N E N   ----------------------------------------------------------------------------------------------------------------

	public void OnAnlageEntfernen()
	{
		IObjectInfo anlage = GetSelectedAnlage();
		if (anlage != null)
		{
			anlage.SetLocalMessage(12625);
		}
	}

	public void OnAnlageAktualisieren()
	{
		IObjectInfo anlage = GetSelectedAnlage();

		// All documents are closed before the attachment PDF is rebuilt. The rebuild is
		// asynchronous, and its callback runs on the Swing thread.
		if (BestätigungDurchAnwender(anlage))
		{
			DocumentVerwaltung.AlleDokumenteSchliessen();
			AnlagenVerwaltung.CreateAnlagePdfAsync(anlage, this::OnAnlagePdfFinished, ZenlatroRunnable.ThreadTarget.SwingThread);
		}
	}

	protected static MessageInfo me_bestätigung_orignal_nicht_neuer()
	{
		String hinweis = "<p style=\"margin:0;\">Das Orginaldokument wurde seit dem Erstellen der Anlage <b>nicht verändert</b>.</p><p style=\"margin:0;margin-top:6px;\">Möchten Sie die Anlage dennoch aktualisieren?</p>";
		return new MessageInfo("Anlage aktualisieren", hinweis, "Aktualisieren", "Abbruch", Modus.Frage);
	}

	protected static MessageInfo me_bestätigung_orignal_neuer()
	{
		String hinweis = "<p style= \"margin:0;\">Das Originaldokument wurde seit dem Erstellen der Anlage <b>geändert</b>.</p><p style=\"margin:0;margin-top:6px;\">Möchten Sie die Anlage aktualisieren</p>";
		return new MessageInfo("Anlage aktualisieren", hinweis, "Aktualisieren", "Abbruch", Modus.Frage);
	}

	private boolean BestätigungDurchAnwender(IObjectInfo anlage)
	{
		// This flag picks which wording of the question is shown. Either way, only Button1,
		// "Aktualisieren", confirms.
		boolean original_is_neuer = anlage.GetDatenBool(22018);
		if (original_is_neuer)
		{
			return SwingMessageDialog.Do(me_bestätigung_orignal_neuer()) == Ergebnis.Button1;
		} else
		{
			return SwingMessageDialog.Do(me_bestätigung_orignal_nicht_neuer()) == Ergebnis.Button1;
		}
	}

	/**
	 * Callback from CreateAnlagePdfAsync. A parameter that is not an IObjectInfo is ignored.
	 * Otherwise the whole cache is cleared, so the preview is built from the new PDF.
	 */
	public void OnAnlagePdfFinished(Object param)
	{
		if (param instanceof IObjectInfo)
		{
			IObjectInfo anlage = (IObjectInfo) param;
			anlage.ClearCache();
			CheckVorschauState(anlage);
			m_anlageControl.SelectObject(anlage);
		}

	}

	/**
	 * Callback from MakeAnlageStampAsync, delivered on the Swing thread. It selects the stamped
	 * attachment and refreshes its preview.
	 */
	public void OnAnlageStampFinished(Object param)
	{
		if (param instanceof IObjectInfo)
		{
			IObjectInfo anlage = (IObjectInfo) param;

			m_anlageControl.SelectObject(anlage);
			CheckVorschauState(anlage);
		}

	}

	public void OnAnlageBearbeiten()
	{
		IObjectInfo anlage = GetSelectedAnlage();
		// The stamp is made only when editing reports success.
		if (DocumentVerwaltung.AnlageBearbeiten(anlage))
		{
			AnlagenVerwaltung.MakeAnlageStampAsync(anlage, this::OnAnlageStampFinished, ZenlatroRunnable.ThreadTarget.SwingThread);
		}
	}

	public void OnTodoChanged()
	{
		// Only rows the table marks as modified are stored. An empty list causes no update call.
		List<KorbContentParam> modified_content=m_documentTableControl.GetModifiedContent();
		if(!modified_content.isEmpty())
		{
			WorkflowVerwaltung.UpdateKorbContent(modified_content);
		}
	}

	// ---  I K o r b S u b P a g e   -----------------------------------------------------------------------------------------------------------------------

	@Override
	public void OnActivate()
	{
		// Restores the divider position shared through PostAnsicht. OnDeactivate saves it back, so
		// the position carries over between activations.
		fm_SplitPane.setDividerLocation(PostAnsicht.GetDividerLocation());
	}

	@Override
	public void OnDeactivate()
	{
		PostAnsicht.SetDividerLocation(WidgetHelper.GetDividerLocation(fm_SplitPane));
	}


	@Override
	public void OnListeDrucken()
	{
	}

	private void OnFiltern()
	{
		// The selection is captured on the Swing thread before the reload, so it can be restored
		// once the table is refilled.
		KorbContentParam selected_content=m_documentTableControl.GetSelectedObject();
		IObjectInfo selected_attachment=m_anlageControl.GetSelectedObject();

		KorbQueryInfo query = new KorbQueryInfo();
		query.set_korb_id("PW_ID_KORREKTURKORB");
		// Without owner filtering, the query covers the correction basket of every workflow.
		if (m_filter.IsPostausgangInhaber())
		{
			query.set_workflow(m_filter.GetWorkflowVonPostausgangInhaber());
		}

		// The query, the DTO loading and the caching run on a pool thread. Only SetFilterAnsicht,
		// which touches Swing components, goes back to the Swing thread.
		ZenlatroThreadPoolHelper.AddTask(()-> {
			List<ZenlatroUID> korb_uid_list=Network.GetClientManager().GetQueryUID(query);

			List<KorbDTO> korb_dto_list=ObjectInfoHelper.GetDTOList(korb_uid_list, KorbDTO.class);
			KorbContentHelper.CacheKorbContent(korb_dto_list);
			KorbAnsichtHelper ansicht=KorbAnsichtHelper.GetKorbAnsicht(korb_dto_list, m_filter);

			SwingBasic.Run(()-> SetFilterAnsicht(ansicht, selected_content, selected_attachment));
		});
	}

	private void SetFilterAnsicht(KorbAnsichtHelper ansicht,KorbContentParam selected, IObjectInfo selected_attachment)
	{
		m_documentTableControl.ClearNeutralSet(false);

		// Own-responsibility and deputy views show only their list. The combined view shows every
		// document, marks all of them disabled and then re-enables the own, deputy and auxiliary
		// lists. Other people's documents therefore stay visible but read-only.
		if(m_filter.IsMeineZuständigkeit())
		{
			m_documentTableControl.SetObjectList(ansicht.meine_list);
		}
		else if(m_filter.IsVertretungZuständigkeit())
		{
			m_documentTableControl.SetObjectList(ansicht.vertreter_list);
		}
		else
		{
			m_documentTableControl.SetObjectList(ansicht.doc_list);
			m_documentTableControl.SetCheckDisabledSet(ansicht.doc_list);
			m_documentTableControl.SetCheckEnabledSet(ansicht.meine_list);
			m_documentTableControl.SetCheckEnabledSet(ansicht.vertreter_list);
			m_documentTableControl.SetCheckEnabledSet(ansicht.hilfszuständigkeit_list);
		}

		// Restores the previous selection and then refreshes the dependent views explicitly. The
		// refresh does not rely on a selection event.
		m_documentTableControl.SelectObject(selected);
		OnDocumentSelectionChanged();

		m_anlageControl.SelectObject(selected_attachment);

		CheckAutoState();
	}

	public void CheckAutoState()
	{
		// "Weiter" is enabled as soon as one enabled row has an automatic to-do. With no enabled
		// rows, or none qualifying, it stays disabled.
		List<KorbContentParam> enabled_content_list=m_documentTableControl.GetEnabledList();
		for(KorbContentParam content:enabled_content_list)
		{
			if(PostworkflowVerwaltung.IsAutoTodo(content))
			{
				m_weiter_button.SetEnabled(true);
				return;
			}
		}

		m_weiter_button.SetEnabled(false);
	}


	@Override
	public void SetDisplayParam(PostworkflowDisplayFilter filter)
	{
		// Replacing the filter always triggers a full reload through OnFiltern.
		m_filter = filter;

		OnFiltern();
	}

	@Override
	public void OnObjectLockChanged(Collection<ZenlatroUID> uid)
	{
		// The changed UIDs are not inspected. Any lock change re-evaluates the current selection
		// and repaints the table so that lock indicators update.
		OnDocumentSelectionChanged();
		m_documentTableControl.Repaint();
	}

	@Override
	public void SelectContent(KorbContentParam content)
	{
		// Selects the row, scrolls it into view and focuses the table, so an outside caller can
		// jump to a specific content entry.
		m_documentTableControl.SelectObject(content);
		m_documentTableControl.ScrollToObject(content);
		m_documentTableControl.SetFocus();
	}

}
