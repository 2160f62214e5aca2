/*
 * One row of a mixed list; it implements TypedItem so that getItemType returns the row kind stored
 * from the constants below. Each constructor records the kind and puts the payload in the field
 * that kind reads, and the getters for every other payload return null.
 */
package com.lanvilor.tao.main.fragment.topic.entity;

import com.lanvilor.tao.community.topic.TypedItem;

import java.util.List;

public class TopicRecommendEntity  implements TypedItem{

  public static final int HEADER_BANNER = 1;
  public static final int RECOMMEND_BLOG = 2;
  public static final int RECOMMEND_USER = 3;
  public static final int FOOTER_LOADING = 4;
  public static final int FOOTER_LOAD_ERROR = 5;
  public static final int FOOTER_NO_DATA = 6;
  public static final int GREAT = 7;
  public static final int HEADER2 = 12;
  public static final int HEADER3 = 13;

  private List<RecBanner> recBanners;
  private RecContentBlog contentBlog;
  private List<RecContentUser> contentUsers;

  private List<TopicAll> topicAlls;

  private CatePageChosen catePageChosen;


  private int itemType;
  private int recUserType;
  private int flag;

  /**
   * The raw list is assigned without a check: HEADER_BANNER fills recBanners, RECOMMEND_USER fills
   * contentUsers and HEADER2 fills topicAlls. For any other flag, such as FOOTER_LOADING, the list
   * is dropped and only the kind is stored.
   */
  public TopicRecommendEntity(int flag, List list) {
    this.itemType = flag;
    if(flag==HEADER_BANNER){
      this.recBanners  = list;
    }else if(flag == RECOMMEND_USER){
      this.contentUsers = list;
    }else if(flag == HEADER2){
      this.topicAlls = list;
    }

  }


  /**
   * The argument named flag is stored as recUserType and isFollowed is stored as flag. type is not
   * checked, so contentUsers is filled whatever kind is passed.
   */
  public TopicRecommendEntity(int type, List<RecContentUser> recContentUsers,int flag,int isFollowed) {
    this.itemType=type;
    this.contentUsers = recContentUsers;
    this.recUserType = flag;
    this.flag = isFollowed;

  }

  /**
   * RECOMMEND_BLOG, HEADER3 and GREAT cast o to RecContentBlog, TopicDetail and CatePageChosen
   * respectively, throwing ClassCastException on a mismatch. Other kinds keep only the type.
   */
  public TopicRecommendEntity(int type, Object o) {
    this.itemType=type;
    if(type==RECOMMEND_BLOG){
      this.contentBlog =  (RecContentBlog) o;
    }else if(type==HEADER3){
      this.topicDetail = (TopicDetail) o;
    }else if(type==GREAT){
      this.catePageChosen = (CatePageChosen) o;
    }

  }

  public List<RecBanner> getRecBanners() {
    return recBanners;
  }

  public RecContentBlog getContentBlog() {
    return contentBlog;
  }

  public List<RecContentUser> getContentUsers() {
    return contentUsers;
  }

  public List<TopicAll> getTopicAlls() {
    return topicAlls;
  }

  public CatePageChosen getCatePageChosen() {
    return catePageChosen;
  }

  public TopicDetail getTopicDetail() {
    return topicDetail;
  }

  /**
   * Set only by the Object constructor when the type is HEADER3.
   */
  private TopicDetail topicDetail;
  public int getRecUserType() {
    return recUserType;
  }


  public int getFlag() {
    return flag;
  }

  @Override
  public int getItemType() {
    return itemType;
  }

}
