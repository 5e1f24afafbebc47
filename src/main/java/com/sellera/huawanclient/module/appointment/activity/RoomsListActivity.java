package com.sellera.huawanclient.module.appointment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellera.huawanclient.common.view.ruler.RulerError;
import com.sellera.huawanclient.common.view.ruler.RulerHandler;
import com.sellera.huawanclient.common.view.ruler.RulerShow;
import com.sellera.huawanclient.model.Room;
import com.sellera.huawanclient.module.appointment.presenter.RoomListPresenter;
import com.sellera.huawanclient.module.appointment.presenter.RoomListView;
import com.sellera.huawanclient.module.common.BaseActivity;
import com.huawanvideo.cn.R;
import com.prj.sdk.util.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议室列表：每个会议室一行，时间标尺上显示已占用的时段，选择一个会议室和时段后返回预约页面。
 * Page type 701 lists the rooms the server recommends for the form's parties, start time and
 * duration; any other type (702) lists all rooms of the date, ten per page. Done returns RESULT_OK
 * with the String extras "startTime" (yyyy-MM-dd HH:mm:ss), "durations" (minutes), "roomId" and
 * "confParties"; without a pick nothing is returned.
 */
public class RoomsListActivity extends BaseActivity implements RoomListView {

    /**
     * RoomListPresenter asks for pages of ten rooms.
     */
    private static final int PAGE_SIZE = 10;

    private TextView toolBarBack;
    private TextView toolBarTitle;
    private TextView toolBarSave;
    private TextView emptyView;
    private LinearLayout container;
    private View moreView;

    /**
     * The rulers and pick texts of the rows, in the order of presenter.getRooms().
     */
    private List<RulerShow> rulers = new ArrayList<>();
    private List<TextView> marks = new ArrayList<>();

    private RoomListPresenter presenter = new RoomListPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rooms_list);
        toolBarBack = (TextView) findViewById(R.id.toolbar_back);
        toolBarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolBarSave = (TextView) findViewById(R.id.toolbar_save);
        emptyView = (TextView) findViewById(R.id.rooms_list_empty);
        container = (LinearLayout) findViewById(R.id.rooms_list_container);
        moreView = findViewById(R.id.rooms_list_more);
        initLogic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(RoomListPresenter.class.getName());
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        Intent intent = getIntent();
        int pageType = intent.getIntExtra("pageType", 702);
        String confParties = intent.getStringExtra("confParties");
        String durations = intent.getStringExtra("durations");
        // 701 brings "yyyy-MM-dd HH:mm:ss" and the duration, 702 only "yyyy-MM-dd".
        presenter.initVaribles(pageType, StringUtil.isEmpty(durations) ? 0 : Integer.parseInt(durations),
                StringUtil.isEmpty(confParties) ? 0 : Integer.parseInt(confParties), intent.getStringExtra("startTime"));

        toolBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolBarSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.handleResult();
            }
        });
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button shows only while every page so far was full, so the rooms held make
                // whole pages.
                presenter.setmIndex(presenter.getRooms().size() / PAGE_SIZE + 1);
                presenter.loadAllRoomsAndMeetings(presenter.getCurSelectDate());
            }
        });
        presenter.loadData();
    }

    @Override
    public void initTopbar() {
        super.initTopbar();
        toolBarBack.setText(R.string.appointment);
        toolBarTitle.setText(R.string.rooms_list_title);
        toolBarSave.setText(R.string.done);
    }

    @Override
    public String getRequest_rooms_error() {
        return getString(R.string.rooms_list_request_error);
    }

    @Override
    public String getRequest_recomondList_error() {
        return getString(R.string.rooms_list_recommend_error);
    }

    @Override
    public void updateResult(String startTime, int duration, String roomId, int parties) {
        Intent intent = new Intent();
        intent.putExtra("startTime", startTime);
        intent.putExtra("durations", String.valueOf(duration));
        intent.putExtra("roomId", roomId);
        intent.putExtra("confParties", String.valueOf(parties));
        setResult(RESULT_OK, intent);
    }

    @Override
    public void finishWithoutResult() {
        finish();
    }

    /**
     * Adds a row for each room not shown yet (isnewLoading), with its taken blocks on the ruler.
     */
    @Override
    public void updateListView(List<Room> rooms) {
        String date = presenter.getCurSelectDate();
        // The ruler takes the day only; page type 701 also carries the time.
        if (date != null && date.length() > 10) {
            date = date.substring(0, 10);
        }
        int added = 0;
        for (final Room room : rooms) {
            if (!room.isIsnewLoading()) {
                continue;
            }
            room.setIsnewLoading(false);
            View item = LayoutInflater.from(this).inflate(R.layout.item_room, container, false);
            TextView name = (TextView) item.findViewById(R.id.room_item_name);
            name.setText(room.getRoomName() + "(" + room.getRoomParties() + getString(R.string.people) + ")");
            final TextView mark = (TextView) item.findViewById(R.id.room_item_mark);
            RulerShow ruler = (RulerShow) item.findViewById(R.id.room_item_ruler);
            ruler.resetRuler(true);
            ruler.setRulerHandler(new RulerHandler() {
                @Override
                public void markText(String text, float time, String separation) {
                    mark.setText(text);
                }

                @Override
                public void selectChange(String date, int start, int end, String msg) {
                    // One pick in the whole list: the other rooms lose theirs.
                    clearOtherSelects(room);
                    room.getSeletedBlock().setStartIndex(start);
                    room.getSeletedBlock().setEndIndex(end);
                }

                @Override
                public void clearSelect() {
                    room.getSeletedBlock().setStartIndex(-1);
                    room.getSeletedBlock().setEndIndex(-1);
                }

                @Override
                public void error(RulerError error) {

                }
            });
            ruler.updateByDate(date, room.getBlocks());
            rulers.add(ruler);
            marks.add(mark);
            container.addView(item);
            added++;
        }
        emptyView.setVisibility(container.getChildCount() == 0 ? View.VISIBLE : View.GONE);
        // Only the list of all rooms (702) has pages; a full page may have a next one.
        moreView.setVisibility(presenter.getPageType() != 701 && added == PAGE_SIZE ? View.VISIBLE : View.GONE);
    }

    private void clearOtherSelects(Room selected) {
        List<Room> rooms = presenter.getRooms();
        for (int i = 0; i < rooms.size() && i < rulers.size(); i++) {
            Room room = rooms.get(i);
            if (room == selected) {
                continue;
            }
            if (room.getSeletedBlock().getStartIndex() != -1 || room.getSeletedBlock().getEndIndex() != -1) {
                room.getSeletedBlock().setStartIndex(-1);
                room.getSeletedBlock().setEndIndex(-1);
                rulers.get(i).updateBySelect(-1, -1);
                marks.get(i).setText("");
            }
        }
    }
}
