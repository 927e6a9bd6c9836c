/*
 * Holds one contact's name, phone, email, photo and selection flag, plus a lower-cased list of
 * name words that is rebuilt each time setName runs. getContact returns the phone when it is
 * non-empty and the email otherwise.
 */
package net.quamera.business.lib.data.business;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import net.quamera.business.lib.utils.StringJavaUtils;
import net.quamera.common.base.utils.StringUtils;

public class ContactData implements Serializable {

	private String name;
	private String cellPhone;
	private String email;
	private String photo;
	private boolean selected;
	/**
	 * Filled only by setName through assignNormalizedNameSplitted; it stays null until a non-empty
	 * name is set.
	 */
	private List<String> nameSplitted;

	public String getName() {
		return name;
	}

	public String getCellPhone() {
		return cellPhone;
	}

	public String getEmail() {
		return email;
	}

	public String getPhoto() {
		return photo;
	}

	public String getContact() {
		return !StringJavaUtils.isNullOrEmpty(cellPhone) ? cellPhone : email;
	}

	public boolean isSelected() {
		return selected;
	}

	public List<String> getNameSplitted() {
		return nameSplitted;
	}

	public void setName(String name) {
		this.name = name;
		assignNormalizedNameSplitted();
	}

	public void setCellPhone(String cellPhone) {
		this.cellPhone = cellPhone;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * Trims and lower-cases the name, filters it through getTextOnlyAsciiLetters, collapses runs
	 * of spaces into one, and splits on a single space. A null or empty name leaves the previous
	 * list in place. Arrays.asList returns a fixed-size list.
	 */
	private void assignNormalizedNameSplitted() {
		if (!StringJavaUtils.isNullOrEmpty(name)) {
			final String nameFiltered = StringUtils.getTextOnlyAsciiLetters(name.trim().toLowerCase());
			final String nameFilteredTrimmed = nameFiltered.replaceAll(" +", " ");
			final String delimiter = " ";
			nameSplitted = Arrays.asList(nameFilteredTrimmed.split(delimiter));
		}
	}
}
