/*
 * Edits the dispatch state of a document over four channels: letter (brief), fax, mail and
 * eJustice. Each channel has a status combo, a dispatch-date control, a delivery-date control and
 * two labels. SetDocInfo loads four VersandStatus records into these controls. The channel
 * handlers then enable, disable, clear and recolour the date controls to match the selected
 * status. GetDocInfo writes the controls back under four other keys. Each handler must run after
 * any status change, whether the user made it or code set it, so that the date controls follow the
 * status rules.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.XDatumControl;

import java.awt.Color;

import persistent.IObjectInfo;
import persistent.VersandStatus;

public class DocVersandStatusPage extends Ui_DocVersandStatusPage {
	private static final long serialVersionUID = 1L;
	/**
	 * Wrappers around the widgets declared by the generated Ui_DocVersandStatusPage base class.
	 * There is one status combo, one dispatch calendar and one delivery calendar per channel, and
	 * the handlers below change them as a group.
	 */
	ComboControl    m_briefstatusCombo = new ComboControl(fm_BriefStatusCombo);
	ComboControl    m_faxstatusCombo = new ComboControl(fm_FaxStatusCombo);
	ComboControl    m_mailstatusCombo = new ComboControl(fm_MailStatusCombo);
	ComboControl    m_ejusticestatusCombo = new ComboControl(fm_EJusticeStatusCombo);
	XDatumControl   m_briefversandKalendar = new XDatumControl(fm_BriefVersanddatumCombo);
	XDatumControl   m_faxversandKalendar = new XDatumControl(fm_FaxVersanddatumCombo);
	XDatumControl   m_mailversandKalendar = new XDatumControl(fm_MailVersanddatumCombo);
	XDatumControl   m_ejusticeversandKalendar = new XDatumControl(fm_EJusticeVersanddatumCombo);
	XDatumControl   m_briefzustellKalendar = new XDatumControl(fm_BriefzustellDatumCombo);
	XDatumControl   m_faxzustellKalendar = new XDatumControl(fm_FaxZustelldatumCombo);
	XDatumControl   m_mailzustellKalendar = new XDatumControl(fm_MailZustelldatumCombo);
	XDatumControl   m_ejusticezustellKalendar = new XDatumControl(fm_EJusticeZustelldatumCombo);
	/**
	 * Label pairs for each channel's dispatch and delivery dates. The handlers colour a label
	 * black when its date control is enabled and gray when it is disabled.
	 */
	LabelControl    m_brief_versand_label = new LabelControl(fm_BriefVersandLabel);
	LabelControl    m_brief_zustell_label = new LabelControl(fm_BriefZustellLabel);
	LabelControl    m_fax_versand_label = new LabelControl(fm_FaxVersandLabel);
	LabelControl    m_fax_zustell_label = new LabelControl(fm_FaxZustellLabel);
	LabelControl    m_mail_versand_label = new LabelControl(fm_MailVersandLabel);
	LabelControl    m_mail_zustell_label = new LabelControl(fm_MailZustellLabel);
	LabelControl    m_egvp_versand_label = new LabelControl(fm_EjusticeVersandLabel);
	LabelControl    m_egvp_zustell_label = new LabelControl(fm_EjusticeZustellLabel);


	public DocVersandStatusPage() {
		InitPage();
	}

	/**
	 * Only the status combos and dispatch-date widgets are registered with m_eingabeControl. The
	 * delivery-date widgets are not added here.
	 */
	private void InitPage() {
		m_eingabeControl.AddWidget(fm_BriefStatusCombo);
		m_eingabeControl.AddWidget(fm_BriefVersanddatumCombo);
		m_eingabeControl.AddWidget(fm_FaxStatusCombo);
		m_eingabeControl.AddWidget(fm_FaxVersanddatumCombo);
		m_eingabeControl.AddWidget(fm_MailStatusCombo);
		m_eingabeControl.AddWidget(fm_MailVersanddatumCombo);
		m_eingabeControl.AddWidget(fm_EJusticeStatusCombo);
		m_eingabeControl.AddWidget(fm_EJusticeVersanddatumCombo);
		// The combos must be filled before the handlers run, because each handler switches on the
		// combo's current flag.
		InitStatusCombo(m_briefstatusCombo);
		InitStatusCombo(m_faxstatusCombo);
		InitStatusCombo(m_mailstatusCombo);
		InitStatusCombo(m_ejusticestatusCombo);
		m_briefstatusCombo.ConnectActivated(this, "OnBriefstatusChanged()");
		m_faxstatusCombo.ConnectActivated(this, "OnFaxstatusChanged()");
		m_mailstatusCombo.ConnectActivated(this, "OnMailstatusChanged()");
		m_ejusticestatusCombo.ConnectActivated(this, "OnEjusticestatusChanged()");
		// Runs each handler once so the date controls match the initial combo selection before any
		// activation event fires.
		OnBriefstatusChanged();
		OnFaxstatusChanged();
		OnMailstatusChanged();	
		OnEjusticestatusChanged();
		// The reset is done last, after the handlers have already changed the date controls.
		m_eingabeControl.ResetAllEdit();
	}

	/**
	 * Handles both a user activation of the letter combo and the explicit calls from InitPage and
	 * SetDocInfo. Status 40 enables both dates. Any flag outside 30, 40 and 50 falls to default,
	 * including -10, 0, 10 and 20.
	 */
	public void OnBriefstatusChanged() {
		// 30/50: only the dispatch date is editable; 40: dispatch and delivery date
		switch((int)m_briefstatusCombo.GetCurrentFlag()) {
			case 30:
			case 50:
				m_briefversandKalendar.SetEnabled(true);
				m_briefversandKalendar.SetUndeletable();
				m_brief_versand_label.SetForegroundColor(Color.black);
				m_briefzustellKalendar.SetDeletable();
				// Switching from 40 back to 30 or 50 throws away a delivery date that was already
				// entered. The control is made deletable first, so it can take
				// MyCalendar.Undefined().
				m_briefzustellKalendar.SetDate(MyCalendar.Undefined());
				m_briefzustellKalendar.SetEnabled(false);
				m_brief_zustell_label.SetForegroundColor(Color.gray);
				break;
			case 40:
				m_briefversandKalendar.SetEnabled(true);
				m_briefversandKalendar.SetUndeletable();
				m_brief_versand_label.SetForegroundColor(Color.black);
				m_briefzustellKalendar.SetEnabled(true);
				m_briefzustellKalendar.SetUndeletable();
				m_brief_zustell_label.SetForegroundColor(Color.black);
				break;
			// This branch disables both dates and resets them to Undefined. For example, moving
			// the combo from 40 to 20 clears both the dispatch date and the delivery date.
			default:
				m_briefversandKalendar.SetDeletable();
				m_briefversandKalendar.SetEnabled(false);
				m_briefversandKalendar.SetDate(MyCalendar.Undefined());
				m_brief_versand_label.SetForegroundColor(Color.gray);
				m_briefzustellKalendar.SetDeletable();
				m_briefzustellKalendar.SetDate(MyCalendar.Undefined());
				m_briefzustellKalendar.SetEnabled(false);
				m_brief_zustell_label.SetForegroundColor(Color.gray);
				break;
		}
	}

	/**
	 * Same rules as the letter handler, applied to the fax controls: 30 and 50 keep only the
	 * dispatch date, 40 keeps both dates, and any other flag clears both.
	 */
	public void OnFaxstatusChanged() {
		switch((int)m_faxstatusCombo.GetCurrentFlag()) {
			case 30:
			case 50:
				m_faxversandKalendar.SetEnabled(true);
				m_faxversandKalendar.SetUndeletable();
				m_fax_versand_label.SetForegroundColor(Color.black);
				m_faxzustellKalendar.SetDeletable();
				m_faxzustellKalendar.SetDate(MyCalendar.Undefined());
				m_faxzustellKalendar.SetEnabled(false);
				m_fax_zustell_label.SetForegroundColor(Color.gray);
				break;
			case 40:
				m_faxversandKalendar.SetEnabled(true);
				m_faxversandKalendar.SetUndeletable();
				m_fax_versand_label.SetForegroundColor(Color.black);
				m_faxzustellKalendar.SetEnabled(true);
				m_faxzustellKalendar.SetUndeletable();
				m_fax_zustell_label.SetForegroundColor(Color.black);
				break;
			default:
				m_faxversandKalendar.SetDeletable();
				m_faxversandKalendar.SetEnabled(false);
				m_faxversandKalendar.SetDate(MyCalendar.Undefined());
				m_fax_versand_label.SetForegroundColor(Color.gray);
				m_faxzustellKalendar.SetDeletable();
				m_faxzustellKalendar.SetDate(MyCalendar.Undefined());
				m_faxzustellKalendar.SetEnabled(false);
				m_fax_zustell_label.SetForegroundColor(Color.gray);
				break;
		}
	}

	/**
	 * Same status rules as the other channels, applied to the mail calendars and labels.
	 */
	public void OnMailstatusChanged() {
		switch((int)m_mailstatusCombo.GetCurrentFlag()) {
			case 30:
			case 50:
				m_mailversandKalendar.SetEnabled(true);
				m_mailversandKalendar.SetUndeletable();
				m_mail_versand_label.SetForegroundColor(Color.black);
				m_mailzustellKalendar.SetDeletable();
				m_mailzustellKalendar.SetDate(MyCalendar.Undefined());
				m_mailzustellKalendar.SetEnabled(false);
				m_mail_zustell_label.SetForegroundColor(Color.gray);
				break;
			case 40:
				m_mailversandKalendar.SetEnabled(true);
				m_mailversandKalendar.SetUndeletable();
				m_mail_versand_label.SetForegroundColor(Color.black);
				m_mailzustellKalendar.SetEnabled(true);
				m_mailzustellKalendar.SetUndeletable();
				m_mail_zustell_label.SetForegroundColor(Color.black);
				break;
			default:
				m_mailversandKalendar.SetDeletable();
				m_mailversandKalendar.SetEnabled(false);
				m_mailversandKalendar.SetDate(MyCalendar.Undefined());
				m_mail_versand_label.SetForegroundColor(Color.gray);
				m_mailzustellKalendar.SetDeletable();
				m_mailzustellKalendar.SetDate(MyCalendar.Undefined());
				m_mailzustellKalendar.SetEnabled(false);
				m_mail_zustell_label.SetForegroundColor(Color.gray);
				break;
		}
	}

	/**
	 * Same status rules, applied to the eJustice calendars and the m_egvp labels.
	 */
	public void OnEjusticestatusChanged() {
		switch((int)m_ejusticestatusCombo.GetCurrentFlag()) {
			case 30:
			case 50:
				m_ejusticeversandKalendar.SetEnabled(true);
				m_ejusticeversandKalendar.SetUndeletable();
				m_egvp_versand_label.SetForegroundColor(Color.black);
				m_ejusticezustellKalendar.SetDeletable();
				m_ejusticezustellKalendar.SetDate(MyCalendar.Undefined());
				m_ejusticezustellKalendar.SetEnabled(false);
				m_egvp_zustell_label.SetForegroundColor(Color.gray);
				break;
			case 40:
				m_ejusticeversandKalendar.SetEnabled(true);
				m_ejusticeversandKalendar.SetUndeletable();
				m_egvp_versand_label.SetForegroundColor(Color.black);
				m_ejusticezustellKalendar.SetEnabled(true);
				m_ejusticezustellKalendar.SetUndeletable();
				m_egvp_zustell_label.SetForegroundColor(Color.black);
				break;
			default:
				m_ejusticeversandKalendar.SetDeletable();
				m_ejusticeversandKalendar.SetEnabled(false);
				m_ejusticeversandKalendar.SetDate(MyCalendar.Undefined());
				m_egvp_versand_label.SetForegroundColor(Color.gray);
				m_ejusticezustellKalendar.SetDeletable();
				m_ejusticezustellKalendar.SetDate(MyCalendar.Undefined());
				m_ejusticezustellKalendar.SetEnabled(false);
				m_egvp_zustell_label.SetForegroundColor(Color.gray);
				break;
		}
	}

	/**
	 * Fills a combo with flag/text pairs. The display order is -10, 0, 10, 20, 30, 50, 40, so 50
	 * is listed before 40. Calling this twice on one combo appends every entry a second time.
	 */
	private void InitStatusCombo(ComboControl combo)
	{
		// -10 is the only entry with a fixed text; every other text comes from
		// VersandStatus.GetVersandStatusText.
		combo.AppendFlag(-10L, "Kein Versand");
		combo.AppendFlag(0L, VersandStatus.GetVersandStatusText(0));
		combo.AppendFlag(10L, VersandStatus.GetVersandStatusText(10));
		combo.AppendFlag(20L, VersandStatus.GetVersandStatusText(20));
		combo.AppendFlag(30L, VersandStatus.GetVersandStatusText(30));
		combo.AppendFlag(50L, VersandStatus.GetVersandStatusText(50));
		combo.AppendFlag(40L, VersandStatus.GetVersandStatusText(40));	
	}

	/**
	 * Reads the four records in the order letter, mail, fax, eJustice, using keys 18741 to 18744.
	 * The result of GetDataInfo is used at once, so a missing record would fail at
	 * GetVersandStatus.
	 */
	public void SetDocInfo(IObjectInfo docinfo) {
		DataInfo versandinfo = docinfo.GetDataInfo(18741);
		VersandStatus versandstatus = versandinfo.GetVersandStatus();
		m_briefstatusCombo.SetCurrentFlag(versandstatus.GetVersandStatus());
		m_briefversandKalendar.SetDate(versandstatus.GetVersandDatum());
		m_briefzustellKalendar.SetDate(versandstatus.GetZustellDatum());
		versandinfo = docinfo.GetDataInfo(18742);
		versandstatus = versandinfo.GetVersandStatus();
		m_mailstatusCombo.SetCurrentFlag(versandstatus.GetVersandStatus());
		m_mailversandKalendar.SetDate(versandstatus.GetVersandDatum());
		m_mailzustellKalendar.SetDate(versandstatus.GetZustellDatum());
		versandinfo = docinfo.GetDataInfo(18743);
		versandstatus = versandinfo.GetVersandStatus();
		m_faxstatusCombo.SetCurrentFlag(versandstatus.GetVersandStatus());
		m_faxversandKalendar.SetDate(versandstatus.GetVersandDatum());
		m_faxzustellKalendar.SetDate(versandstatus.GetZustellDatum());
		versandinfo = docinfo.GetDataInfo(18744);
		versandstatus = versandinfo.GetVersandStatus();
		m_ejusticestatusCombo.SetCurrentFlag(versandstatus.GetVersandStatus());
		m_ejusticeversandKalendar.SetDate(versandstatus.GetVersandDatum());
		m_ejusticezustellKalendar.SetDate(versandstatus.GetZustellDatum());
		// The handlers are called here because they are otherwise wired only to the combos'
		// activated event. They can overwrite dates just loaded: a stored status of 30 that also
		// carries a delivery date will show that date cleared.
		OnBriefstatusChanged();
		OnMailstatusChanged();
		OnFaxstatusChanged();
		OnEjusticestatusChanged();
	}

	/**
	 * Returns an empty title.
	 */
	@Override
	public String GetTitel() {
		return("");
	}

	/**
	 * Writes letter, fax, mail and eJustice under keys 19352, 19354, 19353 and 19355. One
	 * VersandStatus and one DataInfo instance are filled again for each channel before each
	 * SetDaten call.
	 */
	public void GetDocInfo(IObjectInfo docinfo) throws Exception {
		VersandStatus  versandstatus = new VersandStatus();
		DataInfo      versandinfo = new DataInfo();
		// The long flag is narrowed to int, and -10 for Kein Versand is kept as is. A disabled
		// date control holds the Undefined date its handler set, so that date is stored as well.
		versandstatus.SetVersandStatus((int)m_briefstatusCombo.GetCurrentFlag());
		versandstatus.SetVersandDatum(m_briefversandKalendar.GetDate());
		versandstatus.SetZustellDatum(m_briefzustellKalendar.GetDate());
		versandinfo.SetVersandStatus(versandstatus);
		docinfo.SetDaten(19352, versandinfo);
		versandstatus.SetVersandStatus((int)m_faxstatusCombo.GetCurrentFlag());
		versandstatus.SetVersandDatum(m_faxversandKalendar.GetDate());
		versandstatus.SetZustellDatum(m_faxzustellKalendar.GetDate());
		versandinfo.SetVersandStatus(versandstatus);
		docinfo.SetDaten(19354, versandinfo);
		versandstatus.SetVersandStatus((int)m_mailstatusCombo.GetCurrentFlag());
		versandstatus.SetVersandDatum(m_mailversandKalendar.GetDate());
		versandstatus.SetZustellDatum(m_mailzustellKalendar.GetDate());
		versandinfo.SetVersandStatus(versandstatus);
		docinfo.SetDaten(19353, versandinfo);
		versandstatus.SetVersandStatus((int)m_ejusticestatusCombo.GetCurrentFlag());
		versandstatus.SetVersandDatum(m_ejusticeversandKalendar.GetDate());
		versandstatus.SetZustellDatum(m_ejusticezustellKalendar.GetDate());
		versandinfo.SetVersandStatus(versandstatus);
		docinfo.SetDaten(19355, versandinfo);
	}
}
