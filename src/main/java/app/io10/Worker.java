package app.io10;

/**
 * Only handle takes input; reset, prepare and finish take no arguments.
 */
public interface Worker
{
    void reset();//重置标志
    void handle(DataPacket packet); //数据处理
    void prepare();//初始化数据
    void finish();//退出
}
