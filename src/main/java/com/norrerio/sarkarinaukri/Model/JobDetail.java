package com.norrerio.sarkarinaukri.Model;

/**
 * One post of a job entry, as the server's JSON gives it. A field that the JSON or the
 * constructor leaves out stays "", so an absent link reads as empty.
 */
public class JobDetail {

    /**
     * Field names match the JSON keys, since Gson maps keys to fields by name.
     */
    private String title = "";
    private String position = "";
    private String qualification = "";
    private String location = "";
    private String no_of_vacancies = "";
    private String pay_scale = "";
    private String age_limit = "";
    private String last_date = "";
    private String online_apply = "";
    /**
     * "" rather than null, so a detail without official_adv or online_apply reads as empty.
     */
    private String official_adv = "";

    /** Used by Gson, which then keeps the defaults above for keys the JSON lacks. */
    public JobDetail() {
    }

    /**
     * The other seven fields keep "". A null argument is stored as null, not as "".
     */
    public JobDetail(String title, String position, String qualification) {
        this.title = title;
        this.position = position;
        this.qualification = qualification;
    }

    public String getTitle() {
        return title;
    }

    public String getPosition() {
        return position;
    }

    public String getQualification() {
        return qualification;
    }

    public String getLocation() {
        return location;
    }

    public String getNo_of_vacancies() {
        return no_of_vacancies;
    }

    public String getPay_scale() {
        return pay_scale;
    }

    public String getAge_limit() {
        return age_limit;
    }

    public String getLast_date() {
        return last_date;
    }

    public String getOnline_apply() {
        return online_apply;
    }

    public String getOfficial_adv() {
        return official_adv;
    }
}
