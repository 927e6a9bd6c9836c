/*
 * Holds one customer's contact and status fields, and filters a list of customers by search text.
 * Callers build one NormalizedSearchDataContainer per customer, in the same order as the customer
 * list, and pass both lists to filterWithText. Each container splits the customer's name, phone
 * and e-mail into lowercase words once, so repeated searches need not do it again. filterWithText
 * normalizes the search text the same way and uses checkWords to test the search words against
 * each field's words. A customer is kept if all search words match within any one field.
 */
package net.quamera.business.lib.data.business.customers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import net.quamera.business.lib.utils.StringJavaUtils;
import net.quamera.common.base.utils.StringUtils;

public class CustomerSimpleData implements Serializable, Cloneable {
	private Integer mId;
	private String mName;
	private String mCellPhone;
	private String mEmail;
	private boolean mIsQuameraCustomer;
	private String mPhoto;
	private boolean mSelected;
	private String mFirstName;
	private String mMiddleName;
	private String mFamilyName;
	private boolean mInvited;
	private NormalizedSearchDataContainer normalizedSearchDataContainer;

	private boolean fromPromo;

	/**
	 * True if this is the customer's first visit in the business.
	 */
	private boolean firstVisit;

	private boolean blacklisted;

	public CustomerSimpleData() {
	}

	/**
	 * mSelected always starts false; first, middle and family names stay null and mInvited stays
	 * false until their setters are called.
	 */
	public CustomerSimpleData(Integer id, String name, String cellPhone, String email, String photo, boolean isQuameraCustomer,
							  boolean fromPromo, boolean firstVisit, boolean blacklisted){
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
	 * Object.clone makes a shallow copy, so the copy shares the same String, Integer and container
	 * references; null comes back only if the superclass throws CloneNotSupportedException.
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
    
    public void setCellPhone(String phone) {
    	this.mCellPhone = phone;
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
		mIsQuameraCustomer = isQuameraCustomer;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public void setSelected(boolean val) {
		this.mSelected = val;
	}

	public void setPhoto(String photo) {
		this.mPhoto = photo;
	}

	public String getPhoto() {
		return mPhoto;
	}
	
	public boolean getSelected() {
		return mSelected;
	}

	public String getFirstName() { return mFirstName; }
	public void setFirstName(String mFirstName) { this.mFirstName = mFirstName; }

	public String getMiddleName() { return mMiddleName; }
	public void setMiddleName(String middleName) { this.mMiddleName = middleName; }

	public String getFamilyName() { return mFamilyName; }
	public void setFamilyName(String familyName) { this.mFamilyName = familyName; }

	public boolean isInvited() { return mInvited; }
	public void setInvited(boolean invited) { this.mInvited = invited; }
	
	public boolean isFromPromo() { return fromPromo; }

	public boolean isFirstVisit() { return firstVisit; }

	public boolean isBlacklisted() { return blacklisted; }

	/**
	 * Returns the phone number if present and non-empty. Otherwise,
	 * the e-mail address.
	 */
	public String getContact() {
		if (!StringJavaUtils.isNullOrEmpty(mCellPhone)) {
			return mCellPhone;
		} else {
			return mEmail;
		}
	}
	
	/**
	 * Returns a customer list filtered by a search string. The algorithm uses the name, phone and e-mail fields.
	 * 
	 * @param searchText search text to filter by
	 * @param customers a fully loaded customer list
	 * @param normalizedDataList a list of normalized search data, parallel to <code>customers</code>,
	 * 		  used for speeding up text filtering
	 */
	public static List<CustomerSimpleData> filterWithText(String searchText, List<CustomerSimpleData> customers,
			List<NormalizedSearchDataContainer> normalizedDataList) {
		// Customers and normalized data are paired by index, so a size mismatch or a null list
		// gives a new empty list instead of an IndexOutOfBoundsException.
		if (customers == null || normalizedDataList == null || customers.size() != normalizedDataList.size())
			return new ArrayList<CustomerSimpleData>();
		
		// A null or empty search matches everyone; the result is a new list, so callers may change
		// it without touching the input.
		if (StringJavaUtils.isNullOrEmpty(searchText))
			return new ArrayList<CustomerSimpleData>(customers);
		
		// The search text goes through the same trim, lowercase, getTextOnlyAsciiLetters,
		// space-collapsing and split steps as the container's fields, so both sides compare in the
		// same form. Example: "  Ann   SM " becomes "ann   sm", then "ann sm", then ["ann", "sm"],
		// provided getTextOnlyAsciiLetters keeps those letters and spaces.
		List<String> lowerCaseWords = Arrays.asList(StringUtils.getTextOnlyAsciiLetters(searchText.trim().toLowerCase()).replaceAll(" +", " ").split(" "));
		List<CustomerSimpleData> filteredCustomers = new ArrayList<CustomerSimpleData>();
		
		for (int i = 0; i < normalizedDataList.size(); ++i) {
			NormalizedSearchDataContainer normalizedData = normalizedDataList.get(i);
			
			// Fields are tried in the order name, phone, e-mail; the else-if chain adds each
			// customer at most once, even when several fields match.
			if (checkWords(lowerCaseWords, normalizedData.getNameWords()))
				filteredCustomers.add(customers.get(i));
			else if(checkWords(lowerCaseWords, normalizedData.getPhoneWords()))
				filteredCustomers.add(customers.get(i));
			else if(checkWords(lowerCaseWords, normalizedData.getMailWords()))
				filteredCustomers.add(customers.get(i));
		}
		
		return filteredCustomers;
	}
	
	/**
	 * Every search word must be a substring of a different item word, because a matched item word
	 * is removed before the next search word is checked. Example: ["an", "an"] against ["anna"]
	 * fails, since "anna" is used up by the first "an"; against ["anna", "andy"] it passes. A null
	 * itemWords, meaning the field was empty, and an empty search list both give false.
	 */
	private static boolean checkWords(List<String> lowerCaseWords, List<String> itemWords) {
	
		if (itemWords!=null) {
			// The copy is needed because iterator.remove would otherwise change the container's
			// list, and a list from Arrays.asList is fixed-size, so remove on it throws
			// UnsupportedOperationException.
			List<String> itemWordsCopy = new ArrayList<String>(itemWords);
			boolean allWordsPresent = false;
			
			for (String word : lowerCaseWords) {
				boolean wordPresent = false;
				for (Iterator<String> iterator = itemWordsCopy.iterator(); iterator.hasNext();) {
					String itemWord = iterator.next();
					if (itemWord.contains(word)) {
						iterator.remove();
						wordPresent = true;
						allWordsPresent = true;
						break;
					}
				}
				
				// The first search word with no match ends the loop with false.
				if (!wordPresent) {
					allWordsPresent = false;
					break;
				}
			}
			
			return allWordsPresent;
		}
		
		return false;
	}
	
	
	/**
	 * Container class for normalized search data
	 */
	public static class NormalizedSearchDataContainer implements Cloneable, Serializable {
		
		/**
		 * Each list stays null when its customer field was null or empty, and checkWords treats a
		 * null list as no match.
		 */
		private List<String> mNameWords;
		private List<String> mPhoneWords;
		private List<String> mMailWords;
		
		/**
		 * The word lists are a snapshot taken here; later setName, setCellPhone or setEmail calls
		 * on the customer don't update them, so a new container must be built.
		 */
		public NormalizedSearchDataContainer(CustomerSimpleData customer) {
			if (!StringJavaUtils.isNullOrEmpty(customer.getName()))
				mNameWords = Arrays.asList(StringUtils.getTextOnlyAsciiLetters(customer.getName().trim().toLowerCase()).replaceAll(" +", " ").split(" "));
			if (!StringJavaUtils.isNullOrEmpty(customer.getCellPhone()))
				mPhoneWords = Arrays.asList(StringUtils.getTextOnlyAsciiLetters(customer.getCellPhone().trim().toLowerCase()).replaceAll(" +", " ").split(" "));
			if (!StringJavaUtils.isNullOrEmpty(customer.getEmail()))
				mMailWords = Arrays.asList(StringUtils.getTextOnlyAsciiLetters(customer.getEmail().trim().toLowerCase()).replaceAll(" +", " ").split(" "));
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
		
		private List<String> getNameWords(){
			return mNameWords;
		}
		
		private List<String> getPhoneWords(){
			return mPhoneWords;
		}
		
		private List<String> getMailWords(){
			return mMailWords;
		}
		
		/**
		 * After this call the e-mail field never matches a search.
		 */
		public void clearMailWords() {
			mMailWords = null;
		}
	}
}
