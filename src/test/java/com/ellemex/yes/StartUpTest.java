/*
 * Checks under Robolectric that MyApplication.getInstances returns the application Robolectric
 * created, that its getters read values written through SPUtils and return to their defaults after
 * a clear, and that the city table keeps only the rows of its latest refill.
 */
package com.ellemex.yes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ellemex.yes.base.MyApplication;
import com.ellemex.yes.greendao.gen.CityDao;
import com.ellemex.yes.models.City;
import com.ellemex.yes.utils.SPUtils;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J01, first half: the Application starts and keeps the user's data and the city table. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Test
    public void j01_applicationStartsWithItsStoresAndCityTable() {
        MyApplication app = MyApplication.getInstances();
        assertSame(RuntimeEnvironment.getApplication(), app);
        // A fresh install reads "0" for both first and vip.
        assertEquals("0", app.getFirst());
        assertEquals("0", app.getVip());

        SPUtils.put(app, "token", "t-1");
        SPUtils.put(app, "group_id", "2");
        assertEquals("t-1", app.getToken());
        assertEquals("2", app.getGroup_id());
        SPUtils.clear(app);
        // After SPUtils.clear the token getter gives an empty string, not null.
        assertEquals("", app.getToken());

        // As MainActivity.getCity does: the table is wiped and refilled from each response.
        CityDao dao = app.getDaoSession().getCityDao();
        dao.deleteAll();
        dao.insertInTx(Arrays.asList(new City(1, "0", "广东省"), new City(2, "1", "广州市"),
                new City(3, "2", "天河区")));
        // The second deleteAll drops all three earlier rows, so only the two later ones remain,
        // expected in insertion order.
        dao.deleteAll();
        dao.insertInTx(Arrays.asList(new City(4, "0", "北京市"), new City(5, "4", "东城区")));
        List<City> rows = dao.loadAll();
        assertEquals(2, rows.size());
        assertEquals("北京市", rows.get(0).getName());
        assertEquals(5, rows.get(1).getId());
        assertEquals("4", rows.get(1).getPid());
    }
}
