/*
 * Plain holder for a like record's fields, package-private, without accessors.
 */
package com.selrenia.posterworld.Models;

public class LikeDataModel {

    int id;
    String user_id;
    String profile_id;
    String utype;
    String likeflag;
    String datetime;
}
