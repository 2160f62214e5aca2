/*
 * A plain data holder pairing a nullable Long id with a string; it has only getters, setters and
 * two constructors.
 */
package com.lanvilor.tao.daoutil.bean;

public class ClassRootBean {
    /**
     * A boxed Long, so the id can remain null, which is what the no-arg constructor leaves it as.
     */
    private Long classRootId=null;

    private String classRootJson;


    public ClassRootBean(Long classRootId, String classRootJson) {
        this.classRootId = classRootId;
        this.classRootJson = classRootJson;
    }

    public ClassRootBean() {
    }


    public Long getClassRootId() {
        return classRootId;
    }

    public void setClassRootId(Long classRootId) {
        this.classRootId = classRootId;
    }

    public String getClassRootJson() {
        return classRootJson;
    }

    public void setClassRootJson(String classRootJson) {
        this.classRootJson = classRootJson;
    }

}
