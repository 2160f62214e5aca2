/*
 * Record of a saved address (contact name, phone, detail text, zipcode, numeric id and an integer
 * state), set only through the six-argument constructor because the class has no setters.
 */
package com.lanvilor.tao.ec.address.c;

public class AddressRecord {

    private  String name ;
    private  String phone ;
    private  String detail ;
    private  String zipcode ;
    private  long id ;
    private int state ;

    public AddressRecord(){
        super();
    }


    /**
     * State and id come first, ahead of the four strings and unlike the field order, so callers
     * must pass arguments in this order.
     */
    public AddressRecord(int state, long id, String name, String phone, String detail, String zipcode) {
        super();
        this.name = name;
        this.phone = phone;
        this.detail = detail;
        this.zipcode = zipcode;
        this.id = id;
        this.state = state;
    }


    public int getState() {
        return state;
    }

    public long  getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getDetail() {
        return detail;
    }

    public String getZipcode() {
        return zipcode;
    }
}
