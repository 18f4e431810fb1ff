package com.ellemex.yes.models;

import org.greenrobot.greendao.annotation.Entity;

import chihane.jdselector.ISelectAble;

/**
 * One row of the area tree from common/area (province, city or district; pid "0" is a province),
 * kept in the local city table.
 */
@Entity
public class City implements ISelectAble {
    private int id;
    private String pid;
    private String name;

    public City(int id, String pid, String name) {
        this.id = id;
        this.pid = pid;
        this.name = name;
    }

    public City() {
    }

    @Override
    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPid() {
        return this.pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    @Override
    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public Object getArg() {
        return this;
    }
}
