// Stand-in for the AdColony SDK, an ad service that cannot be had here: a request fills at once and a
// show plays through at once. Only what ADManger calls.
package com.adcolony.sdk;

public class AdColonyUserMetadata {
    public static final String USER_EDUCATION_BACHELORS_DEGREE = "bachelors_degree";
    public static final String USER_MALE = "male";

    public AdColonyUserMetadata setUserAge(int age) {
        return this;
    }

    public AdColonyUserMetadata setUserEducation(String education) {
        return this;
    }

    public AdColonyUserMetadata setUserGender(String gender) {
        return this;
    }
}
