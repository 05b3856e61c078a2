package com.rentefen.user.center.entity;

//这是个虚类，其中没有属性只做集合之用。
public class PersonInfo {
}
