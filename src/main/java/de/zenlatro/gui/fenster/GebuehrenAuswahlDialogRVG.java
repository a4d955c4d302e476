/*
 * Lets the user pick a fee entry from a fee table in two synchronized ways: a combo box listing
 * every entry of the table and a tree built from its root entries whose children load on demand.
 * SetTabelle must be called to fill both controls. A selection in either control is mirrored into
 * the other, shown in the label and enables OK, while m_nomessage keeps the two change handlers
 * from triggering each other. Double-clicking a tree entry accepts, Info prints the combo entry's
 * text, and GetAuswahlParam returns a copy of the combo's current entry.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.jpa.helper.HtmlHelper;
import de.zenlatro.jpa.param.GebuehrParam;
import de.zenlatro.jpa.param.GebuehrParamDE;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.GenericComboControl;
import de.zenlatro.swing.control.GenericNodeControl;
import de.zenlatro.swing.control.IGenericNode;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.helper.SwingFontHelper;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.helper.TooltipHelper;
import de.zenlatro.swing.widget.PrintDialog;

import java.awt.Dimension;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;

import org.jdesktop.swingx.JXLabel;

import persistent.QPtBasisGebuehrenTabelle;

public class GebuehrenAuswahlDialogRVG extends Ui_GebuehrenAuswahlDialogRVG {

	/**
	 * Shows each combo entry by its number, and an empty string for a null entry.
	 */
	class GebuehrCombo extends GenericComboControl<GebuehrParam> {

		public GebuehrCombo(final JComboBox combo) {
			super(combo);
		}

		@Override
		public String GetItemText(final GebuehrParam gebühr) {
			if (gebühr != null) {
				return gebühr.GetNummer();
			}
			return "";
		}

	}

	SwingHilfe m_hilfe = new SwingHilfe();

	QPtBasisGebuehrenTabelle m_tabelle = null;

	GebuehrCombo m_gebührCombo = new GebuehrCombo(fm_GebuehrCombo);
	GenericNodeControl<GebuehrParam> m_gebührView = new GenericNodeControl<>(fm_GebuehrenView);
	ButtonControl m_okButton = new ButtonControl(fm_okButton);
	ButtonControl m_infoButton = new ButtonControl(fm_InfoButton);
	ButtonControl m_cancelButton = new ButtonControl(fm_cancelButton);
	ButtonControl m_hilfeButton = new ButtonControl(fm_HilfeButton);
	LabelControl m_gebuehrLabel = new LabelControl(fm_GebuehrLabel);
	/**
	 * True while one selection handler updates the other control, so the change event this raises
	 * returns early instead of echoing back.
	 */
	private boolean m_nomessage = false;

	public GebuehrenAuswahlDialogRVG() {
		// OK stays disabled until a selection handler sees a non-null entry.
		m_okButton.SetEnabled(false);
		SetFrameTitel("Gebührentatbestand auswählen");

		m_eingabeControl.AddWidget(fm_GebuehrenView);
		m_gebührCombo.SetFirstFocus(this);
		InitTreeView();
		// Handlers are connected by method-name strings, so renaming OnGebuehrComboChanged, OnInfo
		// or the other targets means changing these strings too.
		m_gebührCombo.ConnectActivated(this, "OnGebuehrComboChanged()");
		m_infoButton.ConnectClicked(this, "OnInfo()");
		m_okButton.ConnectClicked(this, "Accept()");
		m_cancelButton.ConnectClicked(this, "Reject()");

		m_gebührView.SetTooltipCall((gebühr) -> GetTooltip(gebühr));
		m_hilfe.SetHilfeParam("Hilfe zu 'Gebühren auswählen'",
				"Hilfestellung zur Auswahl von Gebühren",
				"Gebuehr.auswahldialog.rvg", m_hilfeButton);

	}

	/**
	 * Returns null when there is no entry or it has no long text; otherwise the long text goes
	 * through TooltipHelper with a limit of 500.
	 */
	private String GetTooltip(final GebuehrParam gebühr) {

		if (gebühr != null) {
			if (gebühr.m_langtext != null) {
				return TooltipHelper.GetTooltip(gebühr.m_langtext, 500);
			}
		}
		return null;
	}

	private void InitTreeView() {
		m_gebührView.SetAlternate(true);
		m_gebührView
				.SetNotSelectableCall((gebühr) -> CheckNotSelectable(gebühr));
		m_gebührView.SetValueCall((gebühr, state) -> GetValue(gebühr, state));
		m_gebührView.RegisterRenderer(GebuehrParamDE.class,
				(node, state) -> GetNodeRenderer(node, state));
		m_gebührView.SetRowHeight(26);

		// Children are requested per entry when the tree needs them; a null entry yields a null
		// child list.
		m_gebührView
				.SetAutoChildCall((gebühr) -> GetChildList(gebühr));

		m_gebührView.ConnectSelectionChanged(this, "OnGebuehrViewChanged()");
		m_gebührView.ConnectDoubleClicked(this, "OnViewDoppelKlick()");

	}

	private List<GebuehrParam> GetChildList(final GebuehrParam gebühr) {
		List<GebuehrParam> child_list = null;
		if (gebühr == null) {
			return child_list;
		}
		return ListHelper.CopyList(gebühr.GetGebührenList());
	}

	public String GetValue(final GebuehrParam gebühr, final GenericNodeControl.ItemState state) {
		return gebühr != null ? gebühr.GetItemText(14207, 0) : "";
	}

	private JComponent GetNodeRenderer(final IGenericNode node,
			final GenericNodeControl.ItemState state) {
		GebuehrParam param = (GebuehrParam) node.GetContent();
		JXLabel renderer = new JXLabel();
		renderer.setText(GetValue(param, state));
		if (param.IsGliederung()) {
			renderer.setFont(SwingFontHelper.GetLabelBoldFont());
		} else {
			renderer.setFont(SwingFontHelper.GetLabelFont());
		}
		// The width of 10000 lets the label fill the row, and the height of 24 fits inside the row
		// height of 26 set above.
		renderer.setPreferredSize(new Dimension(10000, 24));
		return renderer;
	}

	private Boolean CheckNotSelectable(final GebuehrParam gebühr) {
		// Expects a non-null entry; a null here would throw.
		return gebühr.IsGliederung();
	}

	public void OnViewDoppelKlick() {
		GebuehrParam selectedInfo = m_gebührView
				.GetSelectedObject();
		// A double-click with nothing selected does nothing.
		if (selectedInfo != null) {
			Accept();
		}
	}

	public void OnInfo() {
		GebuehrParam gebührinfo = m_gebührCombo
				.GetCurrentObject();
		if (gebührinfo != null) {

			String titel = HtmlHelper.GetTitel(gebührinfo
					.GetItemText(14201, 0)
					+ " VV RVG",
					gebührinfo.GetItemText(14205, 0));
			String text = gebührinfo.GetItemText(14204, 0);
			PrintDialog.SetExportTitel("Info");
			PrintDialog.PrintText(titel + text);
		}
	}

	public void OnGebuehrComboChanged() {
		if (m_nomessage) {
			return;
		}
		GebuehrParam gebührinfo = m_gebührCombo
				.GetCurrentObject();
		if (gebührinfo != null) {
			// The flag is set before SelectObject so the tree's selection event is ignored by
			// OnGebuehrViewChanged, then cleared afterwards.
			m_nomessage = true;

			m_gebührView.SelectObject(gebührinfo);
			m_gebuehrLabel.SetText(gebührinfo.GetItemText(
					14205, 0));
			m_nomessage = false;
			m_okButton.SetEnabled(true);
		} else {
			m_okButton.SetEnabled(false);
		}

	}

	public void OnGebuehrViewChanged() {
		if (m_nomessage) {
			return;
		}

		GebuehrParam gebührinfo = m_gebührView
				.GetSelectedObject();
		if (gebührinfo != null) {
			m_nomessage = true;
			// Mirrors the combo case: the flag stops OnGebuehrComboChanged from reacting to this
			// programmatic combo change.
			m_gebührCombo.SetCurrentObject(gebührinfo);

			m_gebuehrLabel.SetText(gebührinfo.GetItemText(
					14205, 0));
			m_nomessage = false;
			m_okButton.SetEnabled(true);
		} else {
			m_okButton.SetEnabled(false);
		}

	}

	public void SetTabelle(QPtBasisGebuehrenTabelle tabelle) {
		m_tabelle = tabelle;
		// The tree is cleared before the root entries are added, and the structure event makes it
		// redraw them; the combo receives the full entry list.
		m_gebührView.ClearNodes();
		m_gebührView.AddObjectList(tabelle.GetRootGebührenListe());
		m_gebührView.FireTreeStructureChanged();
		m_gebührCombo.AppendObjectList(tabelle.GetAlleGebührenListe());

	}

	public void SetGebühr(final GebuehrParam gebührinfo) {
		m_gebührCombo.SetCurrentObject(gebührinfo);
		// The handler is called directly so the tree, the label and the OK button follow the given
		// entry; a null entry disables OK.
		OnGebuehrComboChanged();
	}

	public GebuehrParamDE GetAuswahlParam() {
		GebuehrParam gebührinfo = m_gebührCombo
				.GetCurrentObject();
		if (gebührinfo != null) {
			// The cast requires the copy to be a GebuehrParamDE; with no combo selection the
			// result is null.
			return (GebuehrParamDE) gebührinfo.CopyGebühr();
		}
		return null;
	}

	@Override
	public String GetTitel() {
		return "";
	}

}
