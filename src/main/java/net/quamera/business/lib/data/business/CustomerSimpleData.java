/*
 * Holds a customer's basic contact record and filters lists of such records by free text in
 * memory. A NormalizedSearchDataContainer is built per customer from its name, cell phone and
 * email, each lowercased, passed through StringUtils.getTextOnlyAsciiLetters and split into words.
 * filterWithText pairs each container with the customer at the same index, so both lists must be
 * built in the same order and kept the same size. A customer matches when every search word is a
 * substring of a distinct word within one of those three fields.
 */
package net.quamera.business.lib.data.business;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import net.quamera.business.lib.utils.StringUtils;

public class CustomerSimpleData implements Serializable, Cloneable {
	/**
	 * The words are captured when the container is built, so later setter calls on the customer do
	 * not change what a search matches.
	 */
	public static class NormalizedSearchDataContainer implements Cloneable, Serializable {
		private List<String> mNameWords;
		private List<String> mPhoneWords;
		private List<String> mMailWords;

		/**
		 * A field whose source value is null or empty keeps a null word list, which checkWords
		 * treats as no match. Runs of spaces are collapsed before splitting so adjacent spaces do
		 * not yield empty words.
		 */
		public NormalizedSearchDataContainer(CustomerSimpleData customer) {
			if (customer.getName() != null && !StringUtils.isNullOrEmpty(customer.getName())) {
				mNameWords =  Arrays.asList(StringUtils.getTextOnlyAsciiLetters(customer.getName().trim().toLowerCase())
						.replaceAll(" +", " ").split(" "));
			}

			if (customer.getCellPhone() != null && !StringUtils.isNullOrEmpty(customer.getCellPhone())) {
				mPhoneWords = Arrays.asList(StringUtils.getTextOnlyAsciiLetters(customer.getCellPhone().trim().toLowerCase())
						.replaceAll(" +", " ").split(" "));
			}

			if (customer.getEmail() != null && !StringUtils.isNullOrEmpty(customer.getEmail())) {
				mMailWords = Arrays.asList(StringUtils.getTextOnlyAsciiLetters(customer.getEmail().trim().toLowerCase())
						.replaceAll(" +", " ").split(" "));
			}
		}

		/**
		 * Shallow copy: the clone shares the same word lists as the original.
		 */
		public NormalizedSearchDataContainer clone() {
			try {
				return (NormalizedSearchDataContainer) super.clone();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * These getters are private but still reachable from the enclosing class's filterWithText.
		 */
		private List<String> getNameWords() {
			return mNameWords;
		}

		private List<String> getPhoneWords() {
			return mPhoneWords;
		}

		private List<String> getMailWords() {
			return mMailWords;
		}

		/**
		 * After this call the customer can no longer be matched by email words.
		 */
		public void clearMailWords(){
		    mMailWords = null;
        }
	}

	private NormalizedSearchDataContainer normalizedSearchDataContainer;

	private Integer mId;
	private String mName;
	private String mFirstName;
	private String mMiddleName;
	private String mFamilyName;
	private String mCellPhone;
	private String mEmail;
	private String mPhoto;
	private boolean mIsQuameraCustomer;
	private boolean mSelected;
	private boolean mInvited;
	private boolean fromPromo;
	private boolean firstVisit;
    private boolean blacklisted;

	public CustomerSimpleData() {}

	/**
	 * First, middle and family name and the invited flag keep their defaults here.
	 */
	public CustomerSimpleData(Integer id, String name, String cellPhone, String email, String photo,
							  boolean isQuameraCustomer, boolean fromPromo, boolean firstVisit, boolean blacklisted) {
		mId = id;
		mName = name;
		mCellPhone = cellPhone;
		mEmail = email;
		mPhoto = photo;
		mIsQuameraCustomer = isQuameraCustomer;
		mSelected = false;
		this.fromPromo = fromPromo;
		this.firstVisit = firstVisit;
		this.blacklisted = blacklisted;
	}

	/**
	 * Shallow copy: the search container reference, if any, is shared with the original.
	 */
	public CustomerSimpleData clone() {
		try {
			return (CustomerSimpleData) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return null;
	}

	public Integer getId() {
		return mId;
	}

	public String getName() {
		return mName;
	}

	public String getCellPhone() {
		return mCellPhone;
	}

	public void setCellPhone(String cellPhone) {
		this.mCellPhone = cellPhone;
	}

	public String getEmail() {
		return mEmail;
	}

	public void setEmail(String email) {
		this.mEmail = email;
	}

	public boolean isUser() {
		return mIsQuameraCustomer;
	}

	public void setQuameraCustomer(boolean isQuameraCustomer) {
		this.mIsQuameraCustomer = isQuameraCustomer;
	}

	public void setName(String mName) {
		this.mName = mName;
	}

	public void setSelected(boolean mSelected) {
		this.mSelected = mSelected;
	}

	public void setPhoto(String photo) {
		mPhoto = photo;
	}

	public String getPhoto() {
		return mPhoto;
	}

	public boolean getSelected() {
		return mSelected;
	}


	public String getFirstName() {
		return mFirstName;
	}


	public void setFirstName(String mFirstName) {
		this.mFirstName = mFirstName;
	}


	public String getMiddleName() {
		return mMiddleName;
	}


	public void setMiddleName(String mMiddleName) {
		this.mMiddleName = mMiddleName;
	}


	public String getFamilyName() {
		return mFamilyName;
	}


	public void setFamilyName(String mFamilyName) {
		this.mFamilyName = mFamilyName;
	}


	public boolean isInvited() {
		return mInvited;
	}


	public void setInvited(boolean mInvited) {
		this.mInvited = mInvited;
	}

	public boolean isFromPromo() {
		return fromPromo;
	}

	public boolean isFirstVisit() {
		return firstVisit;
	}

	public boolean isBlacklisted() {
        return blacklisted;
    }

    /**
     * Prefers a non-empty cell phone, otherwise returns the email, which may itself be null or
     * empty.
     */
    public String getContact() {
		if (!StringUtils.isNullOrEmpty(mCellPhone)) {
			return mCellPhone;
		} else {
			return mEmail;
		}
	}

	/**
	 * Always returns a new list in the input order. Null lists or lists of different sizes give an
	 * empty result, and empty text gives a copy of every customer.
	 */
	public static List<CustomerSimpleData> filterWithText(String text, List<CustomerSimpleData> customerData, List<NormalizedSearchDataContainer> searchData) {
		if (customerData == null || searchData == null || customerData.size() != searchData.size()) {
			return new ArrayList<CustomerSimpleData>();
		}
		if (StringUtils.isNullOrEmpty(text)) {
			return new ArrayList<CustomerSimpleData>(customerData);
		} else {
			List<String> searchWords = Arrays.asList(StringUtils.getTextOnlyAsciiLetters(text.trim().toLowerCase())
					.replaceAll(" +", " ").split(" "));
			List<CustomerSimpleData> filteredData = new ArrayList<CustomerSimpleData>();
			for (int i = 0; i < searchData.size(); ++i) {
				NormalizedSearchDataContainer searchDataItem = searchData.get(i);
				// The else-if chain adds a customer at most once even if several fields match.
				if (CustomerSimpleData.checkWords(searchWords, searchDataItem.getNameWords())) {
					filteredData.add(customerData.get(i));
				} else if (CustomerSimpleData.checkWords(searchWords, searchDataItem.getPhoneWords())) {
					filteredData.add(customerData.get(i));
				} else if (CustomerSimpleData.checkWords(searchWords, searchDataItem.getMailWords())) {
					filteredData.add(customerData.get(i));
				}
			}
			return filteredData;
		}
	}

	/**
	 * Returns true only when each search word is found in a different remaining text word, taken
	 * greedily in search-word order; a null list gives false. Example: for ["an", "ma"] against
	 * ["anna", "maria"], "an" takes "anna" and "ma" takes "maria", so the result is true. For
	 * ["an", "an"] the second "an" is left with only "maria", so the result is false.
	 */
	private static boolean checkWords(List<String> searchWords, List<String> textWords) {
		boolean wordFound = false;
		if (textWords != null) {
			//Make copy of list, because this function use remove method, which change data in original list
			textWords = new ArrayList<String>(textWords);
			for (String searchWord : searchWords) {
				wordFound = false;
				for (Iterator<String> iterator = textWords.iterator(); iterator.hasNext(); ) {
					String text = iterator.next();
					if (text.contains(searchWord)) {
						// Removing the matched word stops one text word from satisfying two search
						// words.
						iterator.remove();
						wordFound = true;
						break;
					}
				}
				// The first unmatched search word ends the loop with wordFound false, which is
				// then returned.
				if (!wordFound) {
					break;
				}
			}
		}
		return wordFound;
	}

}
