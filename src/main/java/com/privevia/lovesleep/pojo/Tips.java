/*
 * Holds one tips response: recommendations for the banner, plus article and course lists. Each
 * list is mapped from a JSON key. Gson and fastjson annotations carry the same key, so either
 * parser fills the same field. A list can stay null if its key is absent.
 */
package com.privevia.lovesleep.pojo;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Tips {


    /**
     * The JSON key is "recomend" exactly as written. Changing either annotation stops that parser
     * from filling this field.
     */
    @SerializedName("recomend")
    @JSONField(name = "recomend")
    private List<TipsRecommend> recommends;
    @SerializedName("article_list")
    @JSONField(name = "article_list")
    private List<TipsArticle> articles;
    @SerializedName("course_list")
    @JSONField(name = "course_list")
    private List<TipsCourse> courses;

    public List<TipsRecommend> getRecommends() {
        return recommends;
    }

    public void setRecommends(List<TipsRecommend> recommends) {
        this.recommends = recommends;
    }

    public List<TipsArticle> getArticles() {
        return articles;
    }

    public void setArticles(List<TipsArticle> articles) {
        this.articles = articles;
    }

    public List<TipsCourse> getCourses() {
        return courses;
    }

    public void setCourses(List<TipsCourse> courses) {
        this.courses = courses;
    }
}
