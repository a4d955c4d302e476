package de.zenlatro.gui.fenster;

import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.core.helper.BarcodeHelper;
import de.zenlatro.core.helper.ExHelper;
import de.zenlatro.core.lambda.ThrowingSupplier;
import de.zenlatro.gui.fenster.helper.LocationMenuHelper;
import de.zenlatro.jpa.helper.AdressHelper;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.LocationMapControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.helper.SwingSizeHelper;

import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

import persistent.IObjectInfo;

public class LocationPopup extends Ui_LocationPopup {

	/**
	 * These flag values are kept in the view config and used by the device combo.
	 */
	public static final int DEVICE_APPLE = 1;
	public static final int DEVICE_GOOGLE = 2;

	LocationMapControl m_map_control = new LocationMapControl(fm_MapLabel);
	LabelControl m_ort_label = new LabelControl(fm_OrtLabel);
	ButtonControl m_menu_button = new ButtonControl(fm_MenuButton);
	ButtonControl m_qr_button = new ButtonControl(fm_QRButton);
	StackControl m_stack = new StackControl(fm_StackPanel);
	ComboControl m_device_combo = new ComboControl(fm_DeviceCombo);

	BufferedImage m_apple_qr_img = null;
	BufferedImage m_google_qr_img = null;

	public LocationPopup() {
		InitPopup();
	}
 
	private void InitPopup() {
		// action
		m_map_control.ConnectMapClicked(() -> OnMenuClicked());
		m_menu_button.ConnectClicked(this, "OnMenuClicked()");
		m_qr_button.ConnectClicked(() -> OnQrButton());
		// The popup opens on the map page.
		m_stack.ShowPage(fm_MapLabel);

		m_device_combo.AppendFlag(DEVICE_APPLE, "Apple Map");
		m_device_combo.AppendFlag(DEVICE_GOOGLE, "Google Map");
		m_device_combo.SetCurrentFlag(AnsichtConfig.GetAnsichtConfig().GetQRLocationDevice());
		m_device_combo.ConnectActivated(() -> OnDeviceActivated());
	}

	private void OnDeviceActivated() {
		int device = (int) m_device_combo.GetCurrentFlag();
		// The choice is saved on every activation, including the call from SetQRCode.
		AnsichtConfig.GetAnsichtConfig().SetQRLocationDevice(device);

		if (device == DEVICE_APPLE) {
			// Any flag other than DEVICE_APPLE, including an unknown stored value, shows the
			// Google image.
			SetQRImage(m_apple_qr_img);
		} else {
			SetQRImage(m_google_qr_img);
		}
	}

	private void SetQRImage(BufferedImage image) {
		if (image != null) {
			fm_QRLabel.setIcon(new ImageIcon(image));
		} else {
			fm_QRLabel.setIcon(null);
		}
	}


	private void OnQrButton() {
		// The selected state is toggled by hand, and it decides which page is shown. SetQRMode
		// calls this too, so a second call returns to the map.
		if (m_qr_button.IsSelected()) {
			m_qr_button.SetSelected(false);
			m_stack.ShowPage(fm_MapLabel);
		} else {
			m_qr_button.SetSelected(true);
			m_stack.ShowPage(fm_QRPane);
		}
	}

	public void OnMenuClicked() {
		// On the QR page the menu opens anchored to the menu button.
		if (m_stack.GetCurrentPage() == fm_QRPane) {
			new LocationMenuHelper(m_map_control).Start(m_menu_button.GetComponent());
		} else {
			new LocationMenuHelper(m_map_control).Start();
		}
	}

	/**
	 * Sets map, label and QR codes from an address string
	 * 
	 * @param address_string the address as text
	 * @return LocationPopup
	 */
	public LocationPopup SetAddress(String address_string) {
		m_map_control.SetMap(address_string);
		m_ort_label.SetText(address_string);
		SetQRCode(address_string);
		return this;
	}

	/**
	 * Sets map, label and QR codes from an address object
	 * 
	 * @param address_object the address info of the client/common address data
	 * @return LocationPopup
	 */
	public LocationPopup SetAddress(IObjectInfo address_object) {
		m_map_control.SetMap(address_object);
		// The label shows the address text resolved by the map control, and the QR codes are built
		// from that same text.
		m_ort_label.SetText(m_map_control.GetAddressString());
		SetQRCode(m_ort_label.GetText());
		return this;
	}

	/**
	 * Toggles between the map page and the QR code page
	 * 
	 * @return LocationPopup
	 */
	public LocationPopup SetQRMode() {
		OnQrButton();
		return this;
	}

	/**
	 * Creates the QR images for both map services and shows the one of the
	 * selected device
	 * 
	 * @param addressString
	 */
	private void SetQRCode(String addressString) {
		String google_string = AdressHelper.createGoogleMapsUrl(addressString);
		String apple_string = AdressHelper.createAppleMapsUrl(addressString);
		
		// Both images are created up front, so switching the device needs no regeneration.
		m_apple_qr_img = GetQRImage(apple_string);
		m_google_qr_img = GetQRImage(google_string);
		
		// shows the image of the current device
		OnDeviceActivated();
	}
	
	/**
	 * QR code image of the given text, null on failure
	 * 
	 * @param string
	 * @return
	 */
	private BufferedImage GetQRImage(String string) {
		// 350 is scaled to the UI scale. A failed generation yields null, which SetQRImage shows
		// as no icon.
		int scaled_size = SwingSizeHelper.GetScaleInt(350);
		return ExHelper.Execute(
				(ThrowingSupplier) () -> BarcodeHelper.GenerateQRCodeImage(string, scaled_size, scaled_size),
				(BufferedImage) null);
	}

}
