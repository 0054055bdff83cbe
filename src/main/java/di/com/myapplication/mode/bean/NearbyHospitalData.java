package di.com.myapplication.mode.bean;

/**
 * 首页“附近医院”行
 */
public class NearbyHospitalData {
}
