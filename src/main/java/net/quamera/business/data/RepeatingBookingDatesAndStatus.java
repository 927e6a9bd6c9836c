/*
 * Keeps repeating booking dates and their bookings in two parallel lists, where index i of one
 * belongs to index i of the other. Every add, set and remove changes both lists at the same index,
 * which keeps their sizes equal. A booking slot may hold null.
 */
package net.quamera.business.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.quamera.business.lib.data.business.appointment.Booking;
import net.quamera.business.lib.data.business.appointment.BookingStatus;
import net.quamera.business.lib.data.business.appointment.RepeatingBookingDates;
import net.quamera.business.utils.DateUtils;

public class RepeatingBookingDatesAndStatus implements Serializable{
  private ArrayList<RepeatingBookingDates> mRepeatingBookingDates;
  private ArrayList<Booking> mRepeatingBookings;

  public RepeatingBookingDatesAndStatus (){
    mRepeatingBookingDates = new ArrayList<>();
    mRepeatingBookings = new ArrayList<>();
  }

  /**
   * A null list gives an empty holder. Otherwise the dates are copied and each one gets a null
   * booking slot.
   */
  public RepeatingBookingDatesAndStatus (List<RepeatingBookingDates> list){
    if (list == null) {
      mRepeatingBookingDates= new ArrayList<>();
    } else {
      mRepeatingBookingDates= new ArrayList<>(list);
    }
    mRepeatingBookings = new ArrayList<>();
    for(int i = 0; i < mRepeatingBookingDates.size(); i ++){
      mRepeatingBookings.add(null);
    }
  }

  public void add(RepeatingBookingDates repeatingBookingDates, Booking repeatingBooking){
    mRepeatingBookingDates.add(repeatingBookingDates);
    mRepeatingBookings.add(repeatingBooking);
  }

  public void add(int id, RepeatingBookingDates repeatingBookingDates, Booking repeatingBooking){
    mRepeatingBookingDates.add(id, repeatingBookingDates);
    mRepeatingBookings.add(id, repeatingBooking);
  }

  public RepeatingBookingDates getRepeatingBookingDates( int id){
    return mRepeatingBookingDates.get(id);
  }

  public void set( int id, RepeatingBookingDates repeatingBookingDates, Booking repeatingBooking){
    mRepeatingBookingDates.set(id, repeatingBookingDates);
    mRepeatingBookings.set(id, repeatingBooking);
  }

  public void remove(int id){
    mRepeatingBookingDates.remove(id);
    mRepeatingBookings.remove(id);
  }

  public int size(){
    return mRepeatingBookingDates.size();
  }

  public BookingStatus getBookingStatus(int id){
    // Unlike getBooking, an index past the end or an empty slot gives null instead of throwing. A
    // negative index still throws.
    if (mRepeatingBookings.size() > id && mRepeatingBookings.get(id) != null) {
      return mRepeatingBookings.get(id).getStatus();
    }else {
      return null;
    }
  }

  public Booking getBooking(int id){
    return mRepeatingBookings.get(id);
  }

  /**
   * Hands out the internal list itself, not a copy.
   */
  public ArrayList<RepeatingBookingDates> getRepeatingBookingDates(){
    return mRepeatingBookingDates;
  }

  /**
   * Returns the first index whose start is strictly later than the given start, or size when there
   * is none. On a list ordered by start, inserting there keeps the order and puts equal starts
   * after the existing ones: for starts Mon, Wed and Fri, a given Wed returns 2.
   */
  public int findSuitableIndex(RepeatingBookingDates repeatingBookingDates){
    for (int i = 0; i < mRepeatingBookingDates.size(); i ++){
      if(mRepeatingBookingDates.get(i).getBookedFromAsDate().compareTo(repeatingBookingDates.getBookedFromAsDate()) > 0){
        return i;
      }
    }
    return mRepeatingBookingDates.size();
  }

 public boolean isThisDateAlreadyInList(RepeatingBookingDates repeatingBookingDates){
   boolean alreadyIncluded = false;
   for (int i = 0; i < size(); i ++) {
     // Compares the start dates with DateUtils.isSameDay and stops at the first match.
     if (DateUtils.isSameDay(mRepeatingBookingDates.get(i).getBookedFromAsDate(),repeatingBookingDates.getBookedFromAsDate())){
       alreadyIncluded = true;
       break;
     }
   }
   return alreadyIncluded;
 }

}
