/*
 * Generic list page showing objects of T with icon and text taken from caller-supplied functions,
 * plus add, remove, edit and reorder buttons. ConnectGRUD installs the add, remove and edit
 * callbacks; each button handler runs its callback, updates the list, then refreshes page state
 * and button enabling through OnPageChanged and OnSelectionChanged. In selection mode the page may
 * only proceed with an item selected, and a double click proceeds instead of editing. Most setters
 * return this so configuration can be chained.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.XListControl;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.widget.base.SwingMyDialog;

import java.awt.Insets;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.swing.Icon;
import javax.swing.JPanel;

public class GenericAuswahlPage<T> extends Ui_GenericAuswahlPage {

	XListControl<T> m_content_list = new XListControl<T>(fm_ContentList);
	ButtonControl m_plus_button = new ButtonControl(fm_PlusButton);
	ButtonControl m_minus_button = new ButtonControl(fm_MinusButton);
	ButtonControl m_edit_button = new ButtonControl(fm_EditButton);
	ButtonControl m_up_button = new ButtonControl(fm_UpButton);
	ButtonControl m_down_button = new ButtonControl(fm_DownButton);
	LabelControl m_hinweis_label = new LabelControl(fm_HinweisLabel).ReadFormatString();
	ComponentControl<JPanel> m_hinweis_page = new ComponentControl<JPanel>(fm_HinweisLabelPanel);

	/**
	 * Defaults: no icon, empty text, edit does nothing, remove refuses, add yields nothing, so an
	 * unconfigured page shows blank entries and its buttons leave the list unchanged.
	 */
	Function<T, Icon> m_icon_function = (object) -> {
		return null;
	};
	Function<T, String> m_text_function = (object) -> {
		return "";
	};

	Consumer<T> m_edit_function = (object) -> {
	};

	Function<T, Boolean> m_minus_function = (object) -> {
		return false;
	};

	Supplier<T> m_plus_function = () -> {
		return null;
	};

	/**
	 * When true, CanFinish and CanNext require a selected entry; when false they always return
	 * true.
	 */
	boolean m_selection_mode = false;

	private String m_titel = "";

	public GenericAuswahlPage() {
		super();

		InitPage();
	}

	private void InitPage() {
		m_hinweis_page.SetVisible(false);

		// The renderers call GetIcon and GetText instead of capturing the functions, so later
		// SetIconFunction or SetTextFunction calls take effect without registering again.
		m_content_list.SetIconValue((dto) -> {
			return GetIcon(dto);
		});

		m_content_list.SetTextValue((dto) -> {
			return GetText(dto);
		});

		m_content_list.SetLeftSpace((dto) -> {
			return GetSpace(dto);
		});

		m_content_list.SetFixedHeight(48);
		m_content_list.ConnectSelectionChanged(this, "OnSelectionChanged()");
		m_content_list.ConnectDoubleClicked(this, "OnDoubleClicked()");
		m_content_list.SetUpDownButton(fm_UpButton, fm_DownButton);
		m_content_list.ConnectUpDownButton(this, "OnPageChanged()");
		m_plus_button.ConnectClicked(() -> {
			OnPlusClicked();
		});
		m_minus_button.ConnectClicked(() -> {
			OnMinusClicked();
		});
		m_edit_button.ConnectClicked(() -> {
			OnEditClicked();
		});
	}

	Insets GetSpace(T dto) {
		// Every entry gets the same insets; the object is not looked at.
		return new Insets(SwingSizeHelper.PI_4, SwingSizeHelper.PI_6, SwingSizeHelper.PI_4, SwingSizeHelper.PI_6);
	}

	public void SetFixedHeight(int height) {
		m_content_list.SetFixedHeight(height);
	}

	public void SetHtmlText() {
		// Switches the list to HTML rendering with the same text function.
		m_content_list.SetHtmlText(this::GetText);
	}

	Icon GetIcon(T object) {
		return m_icon_function.apply(object);
	}

	private String GetText(T object) {
		return m_text_function.apply(object);
	}

	public GenericAuswahlPage<T> SetSelectionMode(boolean selection_mode) {
		m_selection_mode = selection_mode;
		return this;
	}

	@Override
	public boolean CanNext() {
		return CanFinish();
	}

	@Override
	public boolean CanFinish() {
		if (m_selection_mode == false) {
			return true;
		}

		return m_content_list.GetSelectedObject() != null;
	}

	public GenericAuswahlPage<T> ConnectSelectionChanged(Runnable call) {
		m_content_list.ConnectSelectionChanged(call);
		return this;
	}

	public void OnSelectionChanged() {
		T dto = m_content_list.GetSelectedObject();
		// Remove and edit are enabled only while an entry is selected; every handler calls this
		// after changing the list so the buttons follow.
		m_minus_button.SetEnabled(dto != null);
		m_edit_button.SetEnabled(dto != null);
		OnPageChanged();
	}
	
	public T GetSelectedObject() {
		return m_content_list.GetSelectedObject();
	}

	public void OnDoubleClicked() {
		if (m_selection_mode == false) {
			OnEditClicked();
		} else {
			// In selection mode a double click continues via OnWeiterClicked instead of opening
			// the editor.
			OnWeiterClicked();
		}
	}

	public void ConnectGRUD(Supplier<T> plus_click, Function<T, Boolean> minus_click, Consumer<T> edit_click) {
		m_plus_function = plus_click;
		m_minus_function = minus_click;
		m_edit_function = edit_click;

		// A null callback hides its button, so that action is not offered from the button.
		m_plus_button.SetVisible(m_plus_function != null);
		m_minus_button.SetVisible(m_minus_function != null);
		m_edit_button.SetVisible(m_edit_function != null);
	}

	public void SetTitel(String titel) {
		m_titel = titel;
	}

	public void SetUpDown(boolean allow_up_down) {
		m_up_button.SetVisible(allow_up_down);
		m_down_button.SetVisible(allow_up_down);
	}

	public GenericAuswahlPage<T> SetHinweis(String hinweis) {
		m_hinweis_label.SetFormatString(hinweis);
		// A blank hint, including whitespace only, hides the whole hint panel.
		m_hinweis_page.SetVisible(hinweis.isBlank() == false);
		return this;
	}

	public void OnEditClicked() {
		T dto = m_content_list.GetSelectedObject();
		if (m_edit_function != null) {
			m_edit_function.accept(dto);
		}
		// Repaint shows changes the callback made to the object in place, since the list itself is
		// not altered.
		m_content_list.Repaint();

		OnPageChanged();
		OnSelectionChanged();
	}

	private void OnMinusClicked() {
		T dto = m_content_list.GetSelectedObject();
		// The entry is removed only when the callback returns true, so the callback can refuse or
		// be cancelled.
		if (m_minus_function.apply(dto) == true) {
			m_content_list.RemoveObject(dto);
		}

		OnPageChanged();
		OnSelectionChanged();
	}

	private void OnPlusClicked() {
		T dto = m_plus_function.get();
		// A null result from the add callback leaves the list unchanged.
		if (dto != null) {
			m_content_list.AddObject(dto);
		}

		OnPageChanged();
		OnSelectionChanged();
	}

	@Override
	public String GetTitel() {
		return m_titel;
	}

	public List<T> GetContentList() {
		List<T> result_list = m_content_list.GetObjectList();
		// Null entries are dropped before the list is returned.
		ListHelper.RemoveNull(result_list);
		return result_list;
	}

	public void SetContentList(List<T> list) {
		m_content_list.SetObjectList(list);
		// Refreshes button enabling and page state for the new content.
		OnSelectionChanged();
	}

	public GenericAuswahlPage<T> SetTextFunction(Function<T, String> text_renderer) {
		m_text_function = text_renderer;
		return this;
	}

	public GenericAuswahlPage<T> SetIconFunction(Function<T, Icon> icon_renderer) {
		m_icon_function = icon_renderer;
		return this;
	}

	public void HideUpDown() {
		m_up_button.SetVisible(false);
		m_down_button.SetVisible(false);
	}

	public void HideEditButton() {
		m_edit_button.SetVisible(false);
	}

	public void HidePlusMinusButton() {
		m_plus_button.SetVisible(false);
		m_minus_button.SetVisible(false);
	}

	public void SetEditIcon(String enabled, String hover, String pressed, String disabled) {
		fm_EditButton.setEnabledUri(enabled);
		fm_EditButton.setDisabledUri(disabled);
		fm_EditButton.setHooverUri(hover);
		fm_EditButton.setPressedUri(pressed);

	}

	/**
	 * Preset for plain picking: no title, 40 pixel rows, all editing and reorder buttons hidden;
	 * it does not switch selection mode on.
	 */
	public GenericAuswahlPage<T> SetNurAuswahl() {
		SetTitel("");
		SetFixedHeight(40);
		HidePlusMinusButton();
		HideEditButton();
		HideUpDown();
		return this;
	}

	public void ConnectDoubleClicked(SwingMyDialog dialog, String slot) {
		m_content_list.ConnectDoubleClicked(dialog, slot);
	}
}
